package io.sentry.protocol

/**
 * A stack trace: its frames and whether they are a snapshot (Y) rather than a crash.
 */
class y_2(@JvmField val frames: List<*>) {
    @JvmField
    var Y: Boolean? = null
}
