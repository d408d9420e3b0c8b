package app.events.tasks;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the bound service for the app's user properties set by origin whose names start with
 * prefix; the answer lands in the reference, and a caller waiting on it is woken either way.
 */
public final class ReferenceRequest implements Runnable {
    public final ServiceClient client;
    public final AtomicReference reference;
    public final String origin;
    public final String prefix;
    public final EventConfig config;

    public ReferenceRequest(ServiceClient client, AtomicReference reference, String origin, String prefix, EventConfig config) {
        this.client = client;
        this.reference = reference;
        this.origin = origin;
        this.prefix = prefix;
        this.config = config;
    }

    @Override
    public void run() {
        // notify() needs this monitor held; a waiter has to wait on this same reference object.
        synchronized (reference) {
            try {
                MeasurementServiceApi service = client.service;
                if (service == null) {
                    client.logger().error.log("Failed to get user properties; not connected to service");
                    // The finally still notifies, so a waiter wakes with the reference unchanged.
                    return;
                }
                // Set while holding the lock and before notify, so a woken waiter sees the answer.
                reference.set(service.getUserProperties(origin, prefix, config));
                client.markServiceUsed();
            } catch (RemoteException e) {
                client.logger().error.log(e, "Failed to get user properties; remote exception");
            } finally {
                // notify wakes a single waiter; any other thread waiting on this reference keeps
                // waiting.
                reference.notify();
            }
        }
    }
}
