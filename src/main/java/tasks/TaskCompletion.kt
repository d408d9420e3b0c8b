package tasks

/**
 * The completing side of a task: it is set once, with a result or a failure.
 */
class TaskCompletion {
    @JvmField
    var isComplete = false

    @JvmField
    var result: Any? = null

    @Synchronized
    fun setResult(result: Any?) {
        // A second call throws, and the first result stays.
        check(!isComplete) { "Task is already complete" }
        this.result = result
        isComplete = true
    }
}
