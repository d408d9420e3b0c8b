package callbacks

import com.onesignal.OSOutcomeEvent

/** Told the outcome event that was sent, or null when sending failed. */
fun interface OutcomeCallback {
    /**
     * A null event means sending failed, not that nothing was sent.
     */
    fun onResult(event: OSOutcomeEvent?)
}
