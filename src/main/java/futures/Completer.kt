package futures

import java.util.concurrent.CompletableFuture

/** Completes [future] once, with a value or a failure; later calls return false. */
open class Completer {
    @JvmField val future = CompletableFuture<Any?>()

    /**
     * A null value completes the future successfully with null.
     */
    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
