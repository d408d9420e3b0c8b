package recording

import video.StreamCallback
import java.util.concurrent.Executor

/** The audio stream an audio source reads; its listener is told on its executor. */
class AudioStream {
    @JvmField
    var listener: StreamCallback? = null

    @JvmField
    var listenerExecutor: Executor? = null

    /**
     * Sets callback and executor together, since the listener is told on that executor.
     */
    fun setListener(callback: StreamCallback, executor: Executor) {
        listener = callback
        listenerExecutor = executor
    }
}
