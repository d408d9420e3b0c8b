package futures

import adapter.MappedFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import concurrent.PendingFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * Helpers that build and chain PendingFutures.
 */
object FutureUtils {
    /** A future with the same outcome whose cancellation leaves [future] running. */
    @JvmStatic
    fun <V> nonCancellationPropagating(future: ListenableFuture<V>): ListenableFuture<V> =
        Futures.nonCancellationPropagating(future)

    @JvmStatic
    fun immediate(value: Any?): PendingFuture = ImmediateFuture(0, value)

    @JvmStatic
    fun collect(futures: List<*>): FutureList = FutureList(futures)

    /** A future of [function] applied on [executor] to [future]'s value; a failure passes through. */
    @JvmStatic
    fun transform(future: PendingFuture, function: MappedFunction, executor: Executor): PendingFuture {
        val result = PendingFuture()
        future.addListener({
            try {
                // The listener runs only once the future is done, so get() does not block here.
                result.set(function.apply(future.get()))
            } catch(e: ExecutionException) {
                // The ExecutionException is unwrapped, so result fails with the input's own cause.
                result.setException(e.cause ?: e)
            } catch(e: CancellationException) {
                // Cancellation of the input cancels the result rather than failing it.
                result.cancel(false)
            } catch(e: Exception) {
                // This also catches a throw from function itself and fails result with it.
                result.setException(e)
            }
        }, executor)
        return result
    }

    /** A future that completes as [future] does; cancelling it leaves [future] running. */
    @JvmStatic
    fun nonCancellable(future: PendingFuture): PendingFuture = futureutil.FutureUtils.nonCancelling(future)
}
