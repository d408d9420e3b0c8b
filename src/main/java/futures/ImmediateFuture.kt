package futures

import concurrent.PendingFuture

/** A future done from the start: kind 1 failed with [value] (a Throwable), other kinds succeeded with it. */
class ImmediateFuture(kind: Int, value: Any?) : PendingFuture() {
    init {
        // Every kind other than 1 succeeds. Kind 1 needs a Throwable value.
        if (kind == 1) setException(value as Throwable) else set(value)
    }
}
