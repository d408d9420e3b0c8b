package io.sentry

/**
 * A breadcrumb: one recorded step before an event.
 */
class Breadcrumb {
    /**
     * Both fields start null, and callers fill only the ones they know.
     */
    @JvmField
    var message: String? = null

    @JvmField
    var category: String? = null
}
