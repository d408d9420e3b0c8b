package futures

import concurrent.PendingFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object Futures {
    /**
     * A future of the future that [function] makes, on [executor], from [input]'s value; a failure
     * of either passes through.
     */
    @JvmStatic
    fun transform(input: PendingFuture, function: AsyncFunction, executor: Executor): FutureChain {
        val result = FutureChain()
        input.addListener({
            try {
                // follow keeps result pending until the future that function made completes.
                result.follow(function.apply(input.get()))
            } catch (e: ExecutionException) {
                // The wrapper is unwrapped so result carries the input's own failure.
                result.setException(e.cause ?: e)
            } catch (e: Exception) {
                // A cancelled input or a throw from function fails result here.
                result.setException(e)
            }
        }, executor)
        return result
    }
}
