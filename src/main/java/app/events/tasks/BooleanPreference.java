package app.events.tasks;

import android.content.SharedPreferences;

/**
 * A boolean kept in SharedPreferences under one key; false until set.
 */
public final class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public boolean get() {
        return preferences.getBoolean(key, false);
    }

    public void set(boolean value) {
        // apply updates memory at once and writes to disk later, so get sees the new value
        // immediately.
        preferences.edit().putBoolean(key, value).apply();
    }
}
