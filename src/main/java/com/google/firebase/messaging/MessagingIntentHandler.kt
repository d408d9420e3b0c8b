package com.google.firebase.messaging

import android.content.Intent
import android.os.Bundle
import android.util.Log

/** Messaging intent handler: keeps the data of each received message. */
open class MessagingIntentHandler {
    @JvmField
    val messages = ArrayList<Bundle>()

    /** Intents whose handling is finished (their wake lock released), in order. */
    @JvmField
    val finished = ArrayList<Intent>()

    /**
     * Only records the intent as finished.
     */
    fun a(intent: Intent) {
        finished.add(intent)
    }

    open fun handleIntent(intent: Intent) {
        if(intent.action == "com.google.android.c2dm.intent.RECEIVE") {
            // Without extras an empty Bundle is stored, so every received intent adds one entry.
            messages.add(intent.extras ?: Bundle())
        } else {
            Log.d("FirebaseMessaging", "Unknown intent action: " + intent.action)
        }
    }
}
