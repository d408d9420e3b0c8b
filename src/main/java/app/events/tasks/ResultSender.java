/*
 * Returns results to remote BundleReceivers: each value goes into a new Bundle under "r", and a
 * RemoteException from receive is logged as a warning rather than thrown.
 */
package app.events.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

/**
 * Answers the app's remote receivers; the value travels under "r".
 */
public class ResultSender extends BaseComponent {
    public ResultSender(AppConfig app) {
        super(app);
    }

    public void sendBytes(BundleReceiver receiver, byte[] bytes) {
        Bundle result = new Bundle();
        result.putByteArray("r", bytes);
        send(receiver, result);
    }

    public void send(BundleReceiver receiver, Bundle result) {
        try {
            // Callers get no sign of failure; a receiver whose call fails simply misses the
            // result.
            receiver.receive(result);
        } catch (RemoteException e) {
            logger().warn.log(e, "Error returning result to wrapper");
        }
    }

    public void deliverResult(String value, BundleReceiver receiver) {
        Bundle bundle = new Bundle();
        // Strings travel under the same key that sendBytes uses for byte arrays.
        bundle.putString("r", value);
        try {
            receiver.receive(bundle);
        } catch (RemoteException e) {
            logger().warn.log(e, "Error returning string value to wrapper");
        }
    }
}
