// Stand-in for com.google.android.datatransport.runtime.backends.TransportBackendDiscovery (Google datatransport runtime).
package com.google.android.datatransport.runtime.backends

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** A service never bound: the manifest entry only carries the "backend:" meta-data of the backends. */
class TransportBackendDiscovery : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
