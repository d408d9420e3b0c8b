package work

import tasks.PendingFuture

/** Runs one piece of work; [resultFuture] completes with its result, or is cancelled with it. */
class WorkRunner {
    /**
     * Exists from construction, so callers can wait on it before the work runs.
     */
    @JvmField val resultFuture = PendingFuture()
}
