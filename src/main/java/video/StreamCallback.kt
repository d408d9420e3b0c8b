package video

/** Told when the audio stream becomes silenced or heard again. */
fun interface StreamCallback {
    /**
     * Receives true when the stream turns silent, and false when it is heard again.
     */
    fun onSilenceStateChanged(silenced: Boolean)
}
