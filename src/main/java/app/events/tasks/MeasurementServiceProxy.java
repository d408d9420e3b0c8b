package app.events.tasks;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The bound measurement service with the app-instance calls as well: the type of
 * {@link ServiceClient#service}, which the engine's tasks also read as {@link MeasurementServiceApi}.
 */
public interface MeasurementServiceProxy extends MeasurementServiceApi {
    /** The app instance id the service keeps for the app. */
    String getAppInstanceId(EventConfig config) throws RemoteException;

    /** Replaces the app's default event parameters kept by the service. */
    void setDefaultEventParameters(EventConfig config, Bundle parameters) throws RemoteException;
}
