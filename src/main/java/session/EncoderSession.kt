package session

import concurrent.PendingFuture
import futures.FutureCompleter
import video.EncoderFactory
import java.util.concurrent.Executor

/**
 * One configuration of the video encoder for a surface request. States (unboxed, value 0 is
 * null): 1 not initialized, 2 initializing, 3 pending release, 4 ready, 5 released.
 */
class EncoderSession(
    @JvmField val encoderFactory: EncoderFactory,
    sequentialExecutor: Executor,
    @JvmField val executor: Executor
) {
    /**
     * Starts at 1, not initialized.
     */
    @JvmField
    var state = 1

    @JvmField
    var surfaceRequest: Any? = null

    @JvmField
    var readyFuture: PendingFuture? = null

    @JvmField
    var releasedFuture: PendingFuture? = null

    @JvmField
    var readyCompleter: FutureCompleter? = null

    @JvmField
    var releasedCompleter: FutureCompleter? = null

    /** Ends the session at once: it is released and whoever waits for it to be ready fails. */
    fun terminateNow() {
        // Marked released first, so code run by the completers already sees state 5.
        state = 5
        readyCompleter?.setException(IllegalStateException("VideoEncoderSession was terminated."))
        // Release waiters get null, and a completer that is still null is skipped.
        releasedCompleter?.set(null)
    }
}
