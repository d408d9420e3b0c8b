package io.sentry.protocol

/** A reported thread: id [id], priority [priority], name [name], state [state], crashed [p0], daemon [daemon], trace [t0]. */
class SentryThread {
    /**
     * Each field starts null, which is distinct from zero or false.
     */
    @JvmField
    var id: Long? = null

    @JvmField
    var priority: Int? = null

    @JvmField
    var name: String? = null

    @JvmField
    var state: String? = null

    @JvmField
    var p0: Boolean? = null

    @JvmField
    var daemon: Boolean? = null

    @JvmField
    var t0: SentryStackTrace? = null
}
