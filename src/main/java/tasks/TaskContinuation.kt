package tasks

/** Runs when a task completes and maps it to the next result. */
fun interface TaskContinuation {
    /**
     * The returned value becomes the next result and may be null.
     */
    fun then(task: Task<*>): Any?
}
