package app.events.tasks

import android.content.Intent

/** Hands an intent on. */
fun interface IntentForwarder {
    /**
     * The intent is nullable, so implementations must accept null.
     */
    fun forward(intent: Intent?)
}
