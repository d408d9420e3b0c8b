package io.sentry.protocol

/** A reported thread: id [s], priority [X], name [Y], state [Z], crashed [p0], daemon [r0], trace [t0]. */
class SentryThread {
    @JvmField
    var s: Long? = null

    @JvmField
    var X: Int? = null

    @JvmField
    var Y: String? = null

    @JvmField
    var Z: String? = null

    @JvmField
    var p0: Boolean? = null

    @JvmField
    var r0: Boolean? = null

    @JvmField
    var t0: SentryStackTrace? = null
}
