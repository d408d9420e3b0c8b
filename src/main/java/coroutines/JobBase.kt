package coroutines

/** A coroutine job, told of on completion. */
typealias JobBase = kotlinx.coroutines.Job
