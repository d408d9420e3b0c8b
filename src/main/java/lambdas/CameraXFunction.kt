/*
 * Starts camera initialisation on the camera's own executor and returns a future whose completer
 * is handed to the init runnable.
 */
package lambdas

import android.os.SystemClock
import camera.CameraX
import camera.InitRunnable
import concurrent.PendingFuture
import futures.FutureCompleter

/** Kind 24: whatever the input, starts [cameraX]'s initialisation and returns its future. */
class CameraXFunction(kind: Int, @JvmField val cameraX: CameraX) {
    fun apply(input: Any?): PendingFuture {
        val future = PendingFuture()
        val completer = FutureCompleter(future)
        // The start time is taken now, before the runnable is queued.
        cameraX.executor.execute(InitRunnable(cameraX, cameraX.context, cameraX.executor, 1, completer, SystemClock.elapsedRealtime()))
        return future
    }
}
