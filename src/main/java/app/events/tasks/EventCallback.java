/*
 * Receives one event as its origin, name and Bundle of parameters.
 */
package app.events.tasks;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String origin, String name, Bundle params);
}
