package workutil

import encoder.BufferSink

/** Flushes [sink]'s metadata; [kind] names the task. */
class MetadataTask(kind: Int, @JvmField val sink: BufferSink?) : Runnable {
    override fun run() {
        // The sink must be set before running; a null sink throws NullPointerException.
        sink!!.flush()
    }
}
