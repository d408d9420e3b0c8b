package app.events.tasks;

import config.Settings;

/**
 * The engine's switchable features, read through its Settings.
 */
public final class FeatureFlags {
    /** Registered triggers are stored and logged; off, a callback only moves on to the next trigger. */
    public static final Flag<Boolean> TRIGGER_STATE_TRACKING = new Flag<>("trigger_state_tracking", true);
    /** Failures are classed by their throwable; off, every failure is retried with backoff. */
    public static final Flag<Boolean> TRIGGER_ERROR_CLASSIFICATION = new Flag<>("trigger_error_classification", true);

    private final Settings settings;

    public FeatureFlags(Settings settings) {
        this.settings = settings;
    }

    public boolean isEnabled(String appId, Flag<Boolean> flag) {
        // The appId lets Settings answer per app, and the flag carries the name and default.
        return settings.getBoolean(appId, flag);
    }
}
