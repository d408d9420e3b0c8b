package futures

import concurrent.PendingFuture
import threading.CameraExecutors
import java.util.concurrent.ExecutionException

/** A future with the outcome of the one it was made [from], to chain transforms onto. */
class FutureChain : PendingFuture() {
    /** Gives this chain [source]'s outcome once [source] is done. */
    fun follow(source: PendingFuture): FutureChain {
        // With the direct executor, the outcome is copied on the thread that completes source.
        source.addListener({
            try {
                set(source.get())
            } catch (e: ExecutionException) {
                setException(e.cause ?: e)
            } catch (e: Exception) {
                // Cancellation of source cancels this chain; other exceptions fail it.
                if (source.isCancelled) cancel(false) else setException(e)
            }
        }, CameraExecutors.directExecutor())
        return this
    }

    companion object {
        @JvmStatic
        fun from(future: PendingFuture): FutureChain = future as? FutureChain ?: FutureChain().follow(future)
    }
}
