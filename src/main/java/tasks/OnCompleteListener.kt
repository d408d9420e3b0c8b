package tasks

/**
 * Told when a task completes, with a result or a failure.
 */
fun interface OnCompleteListener {
    /**
     * Called for success and failure alike, so check the task's outcome.
     */
    fun onComplete(task: Task<*>)
}
