/*
 * Maps the active connection to one of the network-type codes above. A single process-wide
 * instance is used, holding the application context.
 */
package mediautil

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * The device's network type: 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 7 ethernet, 8 other,
 * 9 5G (non-standalone), 10 5G (standalone).
 */
class NetworkTypeObserver private constructor(private val context: Context) {
    @Suppress("DEPRECATION")
    fun getNetworkType(): Int {
        // A missing connectivity service gives 0 (unknown), not offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 0
        val info = manager.activeNetworkInfo
        // No active network, or one not yet connected, counts as offline (1).
        if (info == null || !info.isConnected) {
            return 1
        }
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_ETHERNET -> 7
            // Mobile links go by radio subtype, so LTE gives 5 and NR gives 10; unlisted subtypes
            // such as HSDPA fall to 0.
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA -> 3
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP -> 4
                TelephonyManager.NETWORK_TYPE_LTE -> 5
                TelephonyManager.NETWORK_TYPE_NR -> 10
                else -> 0
            }
            else -> 8
        }
    }

    companion object {
        private var instance: NetworkTypeObserver? = null

        /**
         * Synchronized, so concurrent first calls build a single instance; the application context
         * is kept when there is one, rather than the caller's context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): NetworkTypeObserver =
            instance ?: NetworkTypeObserver(context.applicationContext ?: context).also { instance = it }
    }
}
