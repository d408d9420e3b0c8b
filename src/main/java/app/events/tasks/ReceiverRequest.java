package app.events.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

/**
 * The query of ReferenceRequest answered to a remote receiver, which always gets an answer (an
 * empty Bundle when the service gave none).
 */
public final class ReceiverRequest implements Runnable {
    public final ServiceClient client;
    public final String origin;
    public final String prefix;
    public final EventConfig config;
    public final BundleReceiver receiver;

    /** kind 0, the only query, asks for user properties. */
    public ReceiverRequest(ServiceClient client, String origin, String prefix, EventConfig config, BundleReceiver receiver, int kind) {
        this.client = client;
        this.origin = origin;
        this.prefix = prefix;
        this.config = config;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // Starts empty so the finally block has a Bundle to send even on the early return or a
        // RemoteException.
        Bundle properties = new Bundle();
        try {
            MeasurementServiceApi service = client.service;
            if (service == null) {
                client.logger().error.log("Failed to get user properties; not connected to service");
                // The finally still runs, so the receiver gets the empty Bundle.
                return;
            }
            properties = service.getUserProperties(origin, prefix, config);
            client.markServiceUsed();
        } catch (RemoteException e) {
            client.logger().error.log(e, "Failed to get user properties; remote exception");
        } finally {
            // Runs on every path out of the try, so the receiver is always answered.
            client.utils().send(receiver, properties);
        }
    }
}
