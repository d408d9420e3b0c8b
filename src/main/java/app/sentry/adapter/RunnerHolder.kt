package app.sentry.adapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Remembers the job [runner] runs now and its priority. With [cancelPreviousInEqualPriority] a
 * new block also replaces one of the same priority.
 */
class RunnerHolder(
    private val runner: DispatchAdapter,
    private val cancelPreviousInEqualPriority: Boolean,
) {
    private val mutex = Mutex()
    private var previousJob: Job? = null
    private var previousPriority = 0

    /**
     * Returns false when a running block outranks [priority]; otherwise cancels and awaits the
     * running block and records [job] as the current one.
     */
    suspend fun tryEnqueue(priority: Int, job: Job): Boolean = mutex.withLock {
        val previous = previousJob
        // A finished job never blocks. Equal priority keeps the running block unless
        // cancelPreviousInEqualPriority is set. Example: running 1, new 2 replaces it; running 2,
        // new 1 is refused.
        if (previous == null || previous.isCompleted || previousPriority < priority ||
            (previousPriority == priority && cancelPreviousInEqualPriority)
        ) {
            previous?.cancel(IsolatedRunnerCancellation(runner))
            // join runs inside the lock, so the new block starts only after the old one has
            // finished unwinding.
            previous?.join()
            previousJob = job
            previousPriority = priority
            true
        } else {
            false
        }
    }

    suspend fun onFinish(job: Job) {
        mutex.withLock {
            // Only the current job clears the slot; a replaced job that finishes late leaves its
            // successor in place.
            if (job === previousJob) {
                previousJob = null
            }
        }
    }
}
