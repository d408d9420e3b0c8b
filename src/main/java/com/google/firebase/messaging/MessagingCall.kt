package com.google.firebase.messaging

import java.util.concurrent.Callable

/** A messaging call whose result [a] gives. */
class MessagingCall(private val call: Callable<Any?>) {
    fun a(): Any? = call.call()
}
