package app.events.tasks;

import java.util.HashMap;

/**
 * Values kept under string keys.
 */
public final class KeyedStore {
    /**
     * A HashMap: a null key and null values are allowed, and iteration order is unspecified.
     */
    public final HashMap<String, Object> values = new HashMap<>();
}
