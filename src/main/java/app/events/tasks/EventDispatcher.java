package app.events.tasks;

import android.os.Bundle;

/**
 * Logs an event given its origin, name, parameters and time.
 */
public interface EventDispatcher {
    /**
     * Origin comes before name here; EventFactory.createEvent takes the name first and the origin
     * third.
     */
    void logEvent(String origin, String name, Bundle params, boolean explicit, boolean notifyListeners, long timestampMs);
}
