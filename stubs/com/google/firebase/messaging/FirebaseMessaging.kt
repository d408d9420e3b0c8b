// Stand-in for Firebase Cloud Messaging: gives the token it was made with.
package com.google.firebase.messaging

import java.io.IOException

class FirebaseMessaging(private val token: String?) {
    /** The registration token; IOException without one. */
    fun a(): String = token ?: throw IOException("SERVICE_NOT_AVAILABLE")

    companion object {
        /** Token lifetime, in seconds. */
        @JvmField
        val k = 604800L
    }
}
