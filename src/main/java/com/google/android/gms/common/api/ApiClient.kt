package com.google.android.gms.common.api

/**
 * A client of one Play services API: [connect] starts its connection and [disconnect] drops it.
 */
interface ApiClient {
    fun connect()
    fun disconnect()
    /**
     * May still be false right after connect, which only starts connecting.
     */
    fun isConnected(): Boolean
}
