package service

import com.google.android.gms.common.api.ApiClient

/**
 * A client of a bound service: once connected it hands out the service's proxy.
 */
class ServiceClient(private val proxy: ServiceProxy) : ApiClient {
    /**
     * Volatile so a connect on one thread is seen by getService on another.
     */
    @Volatile
    private var connected = false

    override fun connect() {
        connected = true
    }

    override fun disconnect() {
        connected = false
    }

    override fun isConnected(): Boolean = connected

    fun getService(): Any {
        check(connected) { "Not connected. Call connect() and wait for onConnected() to be called." }
        return proxy
    }
}
