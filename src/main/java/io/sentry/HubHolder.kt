package io.sentry

/**
 * Holds the process-wide hub [a].
 */
object HubHolder {
    @JvmField
    var a = Hub()
}
