/*
 * Runs one attempt at camera initialisation. A failure posts a fresh attempt with the count raised
 * by one and the original start time. The duration recorded on success therefore spans all
 * retries.
 */
package camera

import android.content.Context
import android.os.SystemClock
import futures.FutureCompleter
import java.util.concurrent.Executor

/**
 * Attempt [attempt] of [cameraX]'s initialisation: a failure is retried on [executor] up to
 * [MAX_ATTEMPTS] times, then fails [completer].
 */
class InitRunnable(
    @JvmField val cameraX: CameraX, @JvmField val context: Context, @JvmField val executor: Executor,
    @JvmField val attempt: Int, @JvmField val completer: FutureCompleter, @JvmField val startTime: Long,
) : Runnable {
    override fun run() {
        try {
            cameraX.initInternal(context)
            cameraX.initDurationMs = SystemClock.elapsedRealtime() - startTime
            completer.set(null)
        } catch (e: Exception) {
            // Only attempts numbered below MAX_ATTEMPTS schedule another; e.g. attempt 3 failing
            // sets the exception instead.
            if (attempt < MAX_ATTEMPTS) {
                executor.execute(InitRunnable(cameraX, context, executor, attempt + 1, completer, startTime))
            } else {
                completer.setException(e)
            }
        }
    }

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
