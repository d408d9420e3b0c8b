package n7

import android.graphics.Typeface

/** A task whose role is chosen by [kind]; kind 28 hands the typeface in [second] to the font callback [first]. */
class TypefaceRetrievedTask(private val first: Any?, private val kind: Int, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Both casts are nullable, so a null callback skips the call; a first of another type
            // throws ClassCastException.
            28 -> (first as k4.FontRequestCallback?)?.onTypefaceRetrieved(second as Typeface?)
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
