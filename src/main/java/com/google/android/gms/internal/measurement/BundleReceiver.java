package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A receiver, possibly in another process, that is handed a request's result.
 */
public interface BundleReceiver {
    /**
     * Throws RemoteException when the receiver's process cannot be reached.
     */
    void receive(Bundle result) throws RemoteException;
}
