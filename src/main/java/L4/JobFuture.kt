package L4

/**
 * The future of a background job: [future] completes when the job does.
 */
class JobFuture(@JvmField val future: SettableFuture)
