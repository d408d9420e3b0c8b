package futureutil

import concurrent.PendingFuture

/** Helpers over futures. */
object FutureUtils {
    /**
     * A future that completes as [source] does; cancelling it leaves [source] running.
     */
    @JvmStatic
    fun nonCancelling(source: PendingFuture): PendingFuture {
        val mirror = PendingFuture()
        // This runs on the thread that completes source. No listener goes the other way, so
        // cancelling mirror never touches source.
        source.addListener({
            try {
                mirror.set(source.get())
            } catch(e: java.util.concurrent.ExecutionException) {
                mirror.setException(e.cause ?: e)
            } catch(e: java.util.concurrent.CancellationException) {
                mirror.cancel(false)
            }
        }, Runnable::run)
        return mirror
    }
}
