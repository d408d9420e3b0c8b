package encoder

import capture.StateListener

/** Hands [state] to [listener] as its new value; [kind] tags it as its caller created it. */
class EncoderTask(@JvmField val listener: StateListener, @JvmField val kind: Int, @JvmField val state: Any?) : Runnable {
    override fun run() {
        // Hands on the state captured at creation, even when it is null.
        listener.onNewData(state)
    }
}
