/*
 * A one-shot future built on one lock and a latch of count one. The latch records completion and
 * lets get wait, while the lock guards the stored outcome and the listener list. The first of set,
 * setException or cancel wins, and later calls return false.
 */
package concurrent

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A future completed from outside, once, by [set], [setException] or [cancel]. Listeners added
 * before completion run on their executors when it completes; those added after run at once.
 */
open class PendingFuture : Future<Any?> {
    private val lock = Any()
    private val completed = CountDownLatch(1)
    private var value: Any? = null
    private var failure: Throwable? = null
    private var cancelled = false
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    fun set(result: Any?): Boolean = complete(result, null, false)

    fun setException(throwable: Throwable): Boolean = complete(null, throwable, false)

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(null, null, true)

    fun addListener(listener: Runnable, executor: Executor) {
        synchronized(lock) {
            // The count is checked under the lock, so a listener is either queued before complete
            // copies the list or run here after it, and is never lost.
            if(completed.count > 0) {
                listeners.add(Pair(listener, executor))
                return
            }
        }
        executor.execute(listener)
    }

    private fun complete(result: Any?, throwable: Throwable?, cancel: Boolean): Boolean {
        val toRun: List<Pair<Runnable, Executor>>
        synchronized(lock) {
            // A second completion is refused, so the first outcome stands.
            if(completed.count == 0L) return false
            value = result
            failure = throwable
            cancelled = cancel
            completed.countDown()
            toRun = ArrayList(listeners)
            listeners.clear()
        }
        // Listeners run outside the lock, so one that reads this future does not deadlock.
        for((listener, executor) in toRun) executor.execute(listener)
        return true
    }

    override fun isCancelled(): Boolean = synchronized(lock) { cancelled }

    override fun isDone(): Boolean = completed.count == 0L

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): Any? {
        completed.await()
        return outcome()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        // A wait that ends before completion throws TimeoutException instead of returning null.
        if(!completed.await(timeout, unit)) throw TimeoutException()
        return outcome()
    }

    /**
     * Cancellation takes precedence over a stored failure, which is wrapped in ExecutionException;
     * otherwise the value is returned, possibly null.
     */
    private fun outcome(): Any? = synchronized(lock) {
        if(cancelled) throw CancellationException("Future was cancelled.")
        failure?.let { throw ExecutionException(it) }
        value
    }
}
