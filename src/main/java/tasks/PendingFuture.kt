/*
 * A one-shot future: set or cancel completes it under a lock on the latch, the first call winning
 * and later ones returning false. Readers block on the latch, then get the stored value or, if it
 * was cancelled, a CancellationException.
 */
package tasks

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import status.CancelledState

/**
 * A future completed from outside, by [set] or [cancel]; the first completion wins. [value] is
 * null while pending, then the result or a [CancelledState].
 */
class PendingFuture : Future<Any?> {
    @Volatile @JvmField var value: Any? = null
    private val done = CountDownLatch(1)

    fun set(result: Any?): Boolean = complete(result)

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(CancelledState(mayInterruptIfRunning))

    override fun isCancelled(): Boolean = value is CancelledState

    override fun isDone(): Boolean = done.count == 0L

    override fun get(): Any? {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    private fun complete(state: Any?): Boolean {
        // Checking isDone and storing the value under one lock lets exactly one completer win, and
        // the value is written before countDown, so released waiters see it.
        synchronized(done) {
            if (isDone) return false
            value = state
            done.countDown()
        }
        return true
    }

    private fun result(): Any? {
        val state = value
        if (state is CancelledState) throw CancellationException("Task was cancelled.")
        return state
    }
}
