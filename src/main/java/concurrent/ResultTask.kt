package concurrent

import java.util.concurrent.CompletableFuture

/** A task completed from outside with a result or an exception; only the first completion counts. */
class ResultTask : CompletableFuture<Any?>() {
    /**
     * Calls after the task has completed are ignored.
     */
    fun setResult(result: Any?) {
        complete(result)
    }

    fun setException(error: Exception) {
        completeExceptionally(error)
    }
}
