package taskapi

import concurrent.PendingFuture

/** The producer side of a task: sets its result or its exception, once. */
class TaskSource {
    @JvmField
    val task = PendingFuture()

    fun setResult(result: Any?) {
        // A second completion throws instead of being ignored.
        if(!task.set(result)) throw IllegalStateException("Task is already complete")
    }

    fun setException(e: Exception) {
        if(!task.setException(e)) throw IllegalStateException("Task is already complete")
    }
}
