package app.events.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The device measurement service's interface, as its binder offers it.
 */
public interface MeasurementServiceApi extends IInterface {
    /**
     * queryLocalInterface matches on this exact string.
     */
    String DESCRIPTOR = "app.events.tasks.MeasurementServiceApi";

    /** The trigger URIs the service stored for the app. */
    List<String> fetchTriggerUris(EventConfig config, Bundle options) throws RemoteException;

    /** The event bundled for upload, as bytes. */
    byte[] bundleEvent(Event event, String appId) throws RemoteException;

    /** The app's user properties set by origin whose names start with prefix, name to value. */
    Bundle getUserProperties(String origin, String prefix, EventConfig config) throws RemoteException;

    /** Registers the app's listener for the events the service logs. */
    void registerOnMeasurementEventListener(com.google.android.gms.internal.measurement.EventListenerHandle listener) throws RemoteException;

    /** The service behind the binder; null when the binder offers no MeasurementServiceProxy. */
    static MeasurementServiceProxy asInterface(IBinder binder) {
        // queryLocalInterface finds only an implementation in this process; for a remote binder it
        // returns null, and no proxy is built here.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A local interface of another type also gives null.
        return local instanceof MeasurementServiceProxy ? (MeasurementServiceProxy) local : null;
    }
}
