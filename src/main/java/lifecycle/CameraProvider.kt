package lifecycle

import concurrent.PendingFuture
import futures.FutureUtils

/** Provides the camera; initialisation waits for [shutdownFuture], guarded by [lock]. */
class CameraProvider {
    @JvmField
    val lock = Any()
    /**
     * Starts as an immediate future of null; replace it only while holding lock.
     */
    @JvmField
    var shutdownFuture: PendingFuture = FutureUtils.immediate(null)
}
