package listener;

import android.os.Bundle;

/**
 * The app's listener for events the measurement service logs.
 */
public interface EventListener {
    /**
     * params carries the event's parameters; timestampMs is in milliseconds.
     */
    void onEvent(String origin, String name, Bundle params, long timestampMs);
}
