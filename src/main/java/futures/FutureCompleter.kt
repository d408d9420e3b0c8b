package futures

import concurrent.PendingFuture

/** Completes its [future]; each method returns false when the future was already done. */
class FutureCompleter(@JvmField val future: PendingFuture) {
    fun set(value: Any?): Boolean = future.set(value)

    fun setException(throwable: Throwable): Boolean = future.setException(throwable)

    fun setCancelled(): Boolean = future.cancel(false)
}
