package concurrent

import java.util.concurrent.CompletableFuture

/** A future another one can chain to. */
open class InnerFuture<T> : CompletableFuture<T>()
