package io.sentry.protocol

/**
 * A stack trace: its frames and whether they are a snapshot (Y) rather than a crash.
 */
class SentryStackTrace(@JvmField val frames: List<*>) {
    /**
     * Starts null, which is distinct from an explicit false.
     */
    @JvmField
    var Y: Boolean? = null
}
