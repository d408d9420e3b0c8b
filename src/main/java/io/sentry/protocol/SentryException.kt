package io.sentry.protocol

/**
 * An exception as reported: type s, value X, module Y, thread id Z, stack trace p0, mechanism q0.
 */
class SentryException {
    /**
     * Every field starts null, so an exception carries only what was set.
     */
    @JvmField
    var type: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var module: String? = null

    @JvmField
    var threadId: Long? = null

    @JvmField
    var p0: SentryStackTrace? = null

    @JvmField
    var mechanism: Mechanism? = null
}
