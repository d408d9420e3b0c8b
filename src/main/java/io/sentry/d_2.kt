package io.sentry

/**
 * A breadcrumb: one recorded step before an event.
 */
class d_2 {
    @JvmField
    var message: String? = null

    @JvmField
    var category: String? = null
}
