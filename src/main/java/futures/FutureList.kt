package futures

import concurrent.PendingFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Completes with the values of [futures], in their order, once all are done; one that failed or
 * was cancelled gives null.
 */
class FutureList(futures: List<*>) : PendingFuture() {
    init {
        val values = arrayOfNulls<Any?>(futures.size)
        val remaining = AtomicInteger(futures.size)
        // With no futures the loop never runs, so the result is completed here with an empty list.
        if(futures.isEmpty()) set(values.toList())
        futures.forEachIndexed { index, item ->
            val future = item as PendingFuture
            future.addListener({
                // Each listener writes only its own slot, so the order matches the input.
                values[index] = try {
                    future.get()
                } catch(e: Exception) {
                    null
                }
                // Only the last listener to finish sees 0, and the atomic decrement makes the
                // other slots' writes visible to it.
                if(remaining.decrementAndGet() == 0) set(values.toList())
            }, Runnable::run)
        }
    }
}
