package com.google.firebase.messaging

import java.util.concurrent.Callable

/** A messaging call whose result [getResult] gives. */
class MessagingCall(private val call: Callable<Any?>) {
    /**
     * Calls again on every invocation; nothing is cached and exceptions propagate.
     */
    fun getResult(): Any? = call.call()
}
