package L4

/**
 * The future of a background job: [s] completes when the job does.
 */
class m(@JvmField val s: SettableFuture)
