package config;

import android.content.Context;
import android.content.SharedPreferences;

import app.events.tasks.Flag;

/**
 * The engine's feature settings: a value stored under a flag's name overrides the flag's default.
 */
public final class Settings {
    public static final String PREFERENCES_NAME = "measurement_flags";

    private final SharedPreferences overrides;
    private final String appId;

    public Settings(Context context) {
        this.appId = context.getPackageName();
        // Private mode keeps the overrides readable only by this app.
        this.overrides = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String appId, Flag<Boolean> flag) {
        // The flag's default for appId applies only when no override is stored under its name.
        return overrides.getBoolean(flag.name, flag.get(appId));
    }

    public int getInt(String appId, Flag<Integer> flag) {
        // A stored int under the flag's name wins over its default.
        return overrides.getInt(flag.name, flag.get(appId));
    }

    /** The id the engine logs this app under: its package name. */
    public String getAppId() {
        return appId;
    }
}
