// Stand-in for io.sentry.android.core.NetworkBreadcrumbsIntegration: the fields its install task reads.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;

public class NetworkBreadcrumbsIntegration {
    /** The context the callback is registered with. */
    public final Context s;
    public final BuildInfoProvider X;
    public final ILogger Y;
    /** Lock for installing and closing. */
    public final Object Z = new Object();
    /** Closed: nothing is installed any more. */
    public volatile boolean p0;
    /** The registered network callback. */
    public NetworkBreadcrumbsNetworkCallback r0;

    public NetworkBreadcrumbsIntegration(Context context, BuildInfoProvider buildInfo, ILogger logger) {
        this.s = context;
        this.X = buildInfo;
        this.Y = logger;
    }
}
