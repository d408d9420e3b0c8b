package app.events.tasks;

import android.content.SharedPreferences;

/**
 * A string kept in SharedPreferences under one key; null removes it.
 */
public final class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    public void set(String value) {
        // apply writes to disk in the background; a get right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
