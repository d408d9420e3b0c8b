package adapter

import concurrent.FutureResolver
import concurrent.PendingFuture
import futures.FutureCompleter

/** Builds a future whose work a resolver starts and completes. */
object FutureAdapter {
    /** A resolver that throws fails the future with what it threw. */
    @JvmStatic
    fun getFuture(resolver: FutureResolver): PendingFuture {
        val future = PendingFuture()
        try {
            resolver.attachCompleter(FutureCompleter(future))
        } catch(e: Exception) {
            // A resolver that throws makes the returned future already failed rather than left
            // pending.
            future.setException(e)
        }
        return future
    }
}
