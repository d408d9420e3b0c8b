/*
 * Tries to register a default-network callback after three checks in turn: SDK level, the
 * network-state permission and the connectivity service. Each failed check logs at debug level and
 * returns false, so the caller learns only whether registration took.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.BuildInfoProvider

/**
 * Registers a default-network callback, which needs Android N and the network state permission;
 * true when registered.
 */
object PropertyBuilder {
    @JvmStatic
    fun install(
        context: Context,
        logger: ILogger,
        buildInfo: BuildInfoProvider,
        callback: ConnectivityManager.NetworkCallback
    ): Boolean {
        // 24 is Android N, the first level with registerDefaultNetworkCallback.
        if (buildInfo.sdkInfoVersion < 24) {
            logger.l(SentryLevel.DEBUG, "NetworkCallbacks need Android N+.")
            return false
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            logger.l(SentryLevel.DEBUG, "No permission (ACCESS_NETWORK_STATE) to check network status.")
            return false
        }
        // A missing connectivity service is handled like a failed check rather than thrown.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivity == null) {
            logger.l(SentryLevel.DEBUG, "ConnectivityManager is null and cannot be used.")
            return false
        }
        // Any throwable from registration is logged at error level with its cause and turned into
        // false instead of propagating.
        return try {
            connectivity.registerDefaultNetworkCallback(callback)
            true
        } catch (throwable: Throwable) {
            logger.log(SentryLevel.ERROR, "registerDefaultNetworkCallback failed", throwable)
            false
        }
    }
}
