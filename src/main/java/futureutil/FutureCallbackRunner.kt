package futureutil

import concurrent.PendingFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Listener of a done [future] that hands its value to [callback], or its failure (the cause of an
 * ExecutionException, or the cancellation); [kind] tags it as its caller created it.
 */
class FutureCallbackRunner(
    @JvmField val future: PendingFuture,
    @JvmField val kind: Int,
    @JvmField val callback: FutureCallback
) : Runnable {
    override fun run() {
        val result = try {
            future.get()
        } catch(e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch(e: CancellationException) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(result)
    }
}
