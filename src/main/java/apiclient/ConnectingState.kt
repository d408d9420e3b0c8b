package apiclient

import android.content.Context
import apicalls.ApiCall
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import java.util.concurrent.locks.Lock

/**
 * The state while the clients connect: its first step connects every client, and once all are
 * connected the API client is marked connected and waiters are woken.
 */
class ConnectingState(
    private val runtime: ClientRuntime,
    @JvmField val clientSettings: Any?,
    @JvmField val optionalApis: Map<Api, Boolean>,
    @JvmField val availability: Any?,
    @JvmField val clientBuilder: Any?,
    private val lock: Lock,
    @JvmField val context: Context,
) : ApiClientState {
    /**
     * Does nothing, so calling it again while connecting starts no second round of connections.
     */
    override fun connectAndStart() {
        // Already connecting.
    }

    override fun disconnectAll() {
        // Starts a connection on every client; onConnected later checks whether all of them have
        // finished.
        for (client in runtime.clients.values) {
            client.connect()
        }
    }

    override fun requireConnected(call: ApiCall): ApiCall {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun isEnabled(): Boolean {
        // Disconnects every client and always returns true.
        for (client in runtime.clients.values) {
            client.disconnect()
        }
        return true
    }

    override fun onConnected() {
        lock.lock()
        try {
            // Only when every client reports connected; a callback while others are still
            // connecting changes nothing.
            if (runtime.clients.values.all { it.isConnected() }) {
                runtime.apiClient.connected = true
                // Wakes the threads waiting on stateCondition; signalAll needs the lock held,
                // hence the lock around it.
                runtime.stateCondition.signalAll()
            }
        } finally {
            lock.unlock()
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        runtime.apiClient.connected = false
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult, connectionEvent: Api, isOptional: Boolean) {
        // An optional API may fail without failing the client.
        if (!isOptional) {
            // A required API failing disconnects every client.
            isEnabled()
        }
    }
}
