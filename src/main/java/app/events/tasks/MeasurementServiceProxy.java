package app.events.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls on the connected measurement service, each one binder transaction carrying the app id.
 */
public final class MeasurementServiceProxy {
    public static final int GET_APP_INSTANCE_ID = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int SET_DEFAULT_EVENT_PARAMETERS = IBinder.FIRST_CALL_TRANSACTION + 2;

    private final IBinder binder;

    public MeasurementServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public String getAppInstanceId(EventConfig config) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeString(config.appId);
            binder.transact(GET_APP_INSTANCE_ID, request, reply, 0);
            return reply.readString();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    public void setDefaultEventParameters(EventConfig config, Bundle parameters) throws RemoteException {
        Parcel request = Parcel.obtain();
        try {
            request.writeString(config.appId);
            request.writeBundle(parameters);
            binder.transact(SET_DEFAULT_EVENT_PARAMETERS, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }
}
