package io.sentry

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's hub: keeps the breadcrumbs recorded for the next event.
 */
class Hub {
    /**
     * Copy-on-write, so readers iterate a snapshot while others add.
     */
    @JvmField
    val breadcrumbs = CopyOnWriteArrayList<String>()

    fun addBreadcrumb(message: String) {
        breadcrumbs.add(message)
    }
}
