package io.sentry.protocol

/**
 * An exception as reported: type s, value X, module Y, thread id Z, stack trace p0, mechanism q0.
 */
class SentryException {
    @JvmField
    var s: String? = null

    @JvmField
    var X: String? = null

    @JvmField
    var Y: String? = null

    @JvmField
    var Z: Long? = null

    @JvmField
    var p0: SentryStackTrace? = null

    @JvmField
    var q0: Mechanism? = null
}
