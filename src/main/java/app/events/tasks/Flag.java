package app.events.tasks;

/**
 * One engine setting: a name and the default value used when nothing overrides it.
 */
public final class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * The default for the given app; every app shares it.
     */
    public T get(String appId) {
        // appId is not read, so every app gets defaultValue here.
        return defaultValue;
    }
}
