package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object FutureUtils {
    /** A future with the same outcome whose cancellation leaves [future] running. */
    @JvmStatic
    fun <V> nonCancellationPropagating(future: ListenableFuture<V>): ListenableFuture<V> =
        Futures.nonCancellationPropagating(future)
}
