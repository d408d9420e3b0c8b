package executors

import executor.TaskExecutor

object ExecutorProvider {
    private val direct = object : TaskExecutor {
        // Runs inline, so an exception from the task reaches the caller.
        override fun execute(command: Runnable) = command.run()
    }

    /** Runs each task at once, on the thread that hands it over. */
    @JvmStatic
    fun defaultExecutor(): TaskExecutor = direct
}
