package async

import concurrent.PendingFuture

/** Completes [future] once, with a value or a failure; later calls return false. */
class ResultCompleter<T>(@JvmField val future: PendingFuture) {
    /**
     * False when the future was already completed, so only the first call wins.
     */
    fun set(value: T): Boolean = future.set(value)

    fun setException(throwable: Throwable): Boolean = future.setException(throwable)
}
