package io.sentry

/**
 * Holds the process-wide hub [hub].
 */
object HubHolder {
    /**
     * Because this is a var, replacing hub leaves breadcrumbs added to the old one behind.
     */
    @JvmField
    var hub = Hub()
}
