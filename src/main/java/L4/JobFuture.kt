package L4

/**
 * The future of a background job: [s] completes when the job does.
 */
class JobFuture(@JvmField val s: SettableFuture)
