package com.google.android.gms.common.api

/**
 * A client of one Play services API: [connect] starts its connection and [h] drops it.
 */
interface ApiClient {
    fun connect()
    fun h()
    fun isConnected(): Boolean
}
