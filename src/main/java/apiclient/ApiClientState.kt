package apiclient

import apicalls.ApiCall
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api

/**
 * One state of an API client's connection. [disconnectAll] is the state's first step once it is
 * installed; [isEnabled] disconnects and tells whether it did.
 */
interface ApiClientState {
    fun connectAndStart()
    /**
     * Runs first when a state is installed, before its other methods.
     */
    fun disconnectAll()
    fun requireConnected(call: ApiCall): ApiCall
    /**
     * This is not a pure query: calling it disconnects.
     */
    fun isEnabled(): Boolean
    fun onConnected()
    fun onConnectionSuspended(cause: Int)
    fun onConnectionFailed(connectionResult: ConnectionResult, connectionEvent: Api, isOptional: Boolean)
}
