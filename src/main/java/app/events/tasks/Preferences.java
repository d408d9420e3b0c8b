package app.events.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's persisted values.
 */
public final class Preferences {
    public final LongPreference sessionTimeout;
    /** When the stored data was last reset (ms since the epoch). */
    public final LongPreference resetTime;
    /** The app instance id last answered by the service; null when unknown or cleared. */
    public final StringPreference appInstanceId;
    private final ConsentSettings consentSettings;

    public Preferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; every value here shares the one
        // measurement_prefs file.
        SharedPreferences preferences = context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);
        // 1800000 ms is 30 minutes.
        sessionTimeout = new LongPreference(preferences, "session_timeout", 1800000L);
        // 0, the epoch, stands until a reset is first stored.
        resetTime = new LongPreference(preferences, "reset_time", 0L);
        appInstanceId = new StringPreference(preferences, "app_instance_id");
        consentSettings = new ConsentSettings(preferences);
    }

    public ConsentSettings consentSettings() {
        return consentSettings;
    }
}
