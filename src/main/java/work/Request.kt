package work

/**
 * A request for work: what to do and its input.
 */
class Request(@JvmField val action: String, @JvmField val input: String?)
