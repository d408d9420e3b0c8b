package capture

import concurrent.ResultTask

/** The producer side of [task]: whoever holds it completes the task. */
class TaskSource {
    /**
     * One task per source, created with it and never replaced.
     */
    @JvmField val task = ResultTask()
}
