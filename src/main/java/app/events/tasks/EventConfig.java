package app.events.tasks;

/**
 * The configuration the engine keeps per app (the apps table).
 */
public final class EventConfig {
    public final String appId;
    public final String name;

    public EventConfig(String appId, String name) {
        this.appId = appId;
        this.name = name;
    }

    /** The app id, or null when it is empty. */
    public String getAppIdOrNull() {
        // Both null and "" give null, so callers need test only for null.
        return appId == null || appId.isEmpty() ? null : appId;
    }
}
