package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

/**
 * Registry work run on its executor; kind 1 registers a listener handle with the service, which
 * may have connected since the first try.
 */
public final class ListenerRegistryTask implements Runnable {
    public final EventListenerRegistry registry;
    public final EventListenerHandle listener;
    public final int kind;

    public ListenerRegistryTask(EventListenerRegistry registry, EventListenerHandle listener, int kind) {
        this.registry = registry;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 does any work.
        if (kind != 1) {
            return;
        }
        try {
            // h is read at run time, so a service connected since posting is used; if it is still
            // null, the failure takes the same RemoteException warning path.
            if (registry.h == null) {
                throw new RemoteException("Measurement service not connected");
            }
            registry.h.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w(registry.a, "Failed to register event listener", e);
        }
    }
}
