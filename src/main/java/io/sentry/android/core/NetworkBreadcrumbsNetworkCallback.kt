package io.sentry.android.core

import android.net.ConnectivityManager
import android.net.Network
import io.sentry.Hub
import java.util.function.LongSupplier

/**
 * Network callback that records a breadcrumb on the hub, stamped by [dateProvider], each time
 * the default network comes or goes.
 */
class NetworkBreadcrumbsNetworkCallback(
    private val hub: Hub,
    buildInfo: BuildInfoProvider,
    private val dateProvider: LongSupplier
) : ConnectivityManager.NetworkCallback() {
    /**
     * The stamp is read when the callback fires, so each breadcrumb carries the time of its own
     * event, not of registration.
     */
    override fun onAvailable(network: Network) {
        hub.addBreadcrumb("network.event: NETWORK_AVAILABLE at " + dateProvider.asLong)
    }

    override fun onLost(network: Network) {
        hub.addBreadcrumb("network.event: NETWORK_LOST at " + dateProvider.asLong)
    }
}
