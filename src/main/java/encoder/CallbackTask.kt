package encoder

/** Tells [callback] that encoding stopped; [kind] tags it as its caller created it. */
class CallbackTask(@JvmField val callback: EncoderCallback, @JvmField val kind: Int) : Runnable {
    /**
     * The callback runs on the thread of the executor this is posted to.
     */
    override fun run() {
        callback.onEncodeStop()
    }
}
