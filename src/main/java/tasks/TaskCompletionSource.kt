package tasks

/**
 * Completes its [task] once, with a result or an exception.
 */
class TaskCompletionSource<T> {
    @JvmField
    val task = Task<T>()

    fun setResult(result: T?) {
        // Throws if the task is already complete, whichever method completed it.
        check(task.complete(result, null)) { "Task is already complete" }
    }

    fun setException(exception: Exception) {
        check(task.complete(null, exception)) { "Task is already complete" }
    }
}
