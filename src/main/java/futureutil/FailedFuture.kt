package futureutil

import concurrent.PendingFuture

/** A future already failed with [exception]; [kind] tags it as its caller created it. */
class FailedFuture(@JvmField val kind: Int, exception: Throwable) : PendingFuture() {
    init {
        // The future fails at construction; kind plays no part in the outcome.
        setException(exception)
    }
}
