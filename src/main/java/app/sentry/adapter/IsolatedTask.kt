package app.sentry.adapter

/**
 * A block run by runInIsolation.
 */
fun interface IsolatedTask {
    /**
     * May suspend; a run of higher priority cancels it with IsolatedRunnerCancellation.
     */
    suspend fun run()
}
