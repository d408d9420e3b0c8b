package app.events.tasks;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.V_2;

/**
 * Answers a caller's result receiver with a bundle holding the value under "r".
 */
public final class ResultSender {
    private final Logger logger;

    public ResultSender(Logger logger) {
        this.logger = logger;
    }

    public void deliverResult(String value, V_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        try {
            receiver.onResult(bundle);
        } catch (RuntimeException e) {
            logger.warn.log(e, "Error returning string value to wrapper");
        }
    }
}
