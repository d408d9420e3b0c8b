package app.events.tasks

import java.net.URL

/**
 * Hands a finished request's response to its callback: [primary] is the request's TaskRunnable,
 * [secondary] the IOException if any and [tertiary] the status code.
 */
class HttpResponseEvent : Runnable {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var bytes: ByteArray? = null
    @JvmField
    var headers: MutableMap<String?, MutableList<String?>?>? = null

    override fun run() {
        // Each cast throws if its field holds another type.
        val request = primary as TaskRunnable
        val callback = request.tertiary as ResponseCallback
        // tertiary must be set, as casting null to Int throws. secondary may stay null, since
        // Throwable? allows it.
        callback.onResult((request.secondary as URL).toString(), tertiary as Int, secondary as Throwable?, bytes, headers)
    }
}
