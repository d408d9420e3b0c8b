package app.events.tasks

/**
 * Ties a scheduled job to the job service that runs it.
 */
class JobServiceHelper(@JvmField val service: Any)
