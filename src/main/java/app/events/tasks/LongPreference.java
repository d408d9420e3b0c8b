/*
 * Wraps one SharedPreferences key holding a long; get answers defaultValue until a value is
 * stored.
 */
package app.events.tasks;

import android.content.SharedPreferences;

/**
 * A long kept in SharedPreferences under one key.
 */
public final class LongPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return preferences.getLong(key, defaultValue);
    }

    public void set(long value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following get sees it.
        preferences.edit().putLong(key, value).apply();
    }
}
