package io.sentry

/**
 * Holds the process-wide hub [a].
 */
object B_2 {
    @JvmField
    var a = H_2()
}
