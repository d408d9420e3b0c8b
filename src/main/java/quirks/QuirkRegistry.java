package quirks;

import java.util.Map;

/**
 * The device quirks that apply, by class: the QuirkLookup map under the name the camera code uses.
 */
public final class QuirkRegistry {
    /**
     * The same map instance, so entries added through either name show in both.
     */
    public static final Map<Class<?>, Object> all = QuirkLookup.quirks;

    private QuirkRegistry() {
    }
}
