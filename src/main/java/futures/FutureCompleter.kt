package futures

import concurrent.PendingFuture
import java.util.concurrent.Executor

/** Completes its [future]; each method returns false when the future was already done. */
class FutureCompleter(@JvmField val future: PendingFuture) {
    fun set(value: Any?): Boolean = future.set(value)

    fun setException(throwable: Throwable): Boolean = future.setException(throwable)

    /** Runs [listener] on [executor] if the future is cancelled. */
    fun addCancellationListener(listener: Runnable, executor: Executor) {
        // The listener runs on any completion; the isCancelled check keeps a set or failed outcome
        // from triggering it.
        future.addListener({ if (future.isCancelled) listener.run() }, executor)
    }

    /**
     * false: a running task is not interrupted.
     */
    fun setCancelled(): Boolean = future.cancel(false)
}
