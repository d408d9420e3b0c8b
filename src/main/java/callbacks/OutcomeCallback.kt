package callbacks

import com.onesignal.P0_2

/** Told the outcome event that was sent, or null when sending failed. */
fun interface OutcomeCallback {
    fun onResult(event: P0_2?)
}
