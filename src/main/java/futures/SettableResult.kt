package futures

import concurrent.InnerFuture

/** A future set directly or by chaining to another. */
class SettableResult<T> : InnerFuture<T>() {
    @Suppress("UNCHECKED_CAST")
    fun setResult(value: Any?): Boolean = complete(value as T)

    /** Completes as [future] does. */
    @Suppress("UNCHECKED_CAST")
    fun setFuture(future: InnerFuture<*>) {
        future.whenComplete { value, error ->
            if (error != null) completeExceptionally(error) else complete(value as T)
        }
    }
}
