package camera;

import java.util.HashMap;
import java.util.Map;

/**
 * The quirks of one camera, by class; the camera's checks register each one that holds.
 */
public class CameraQuirks {
    public final Map<Class<?>, Object> quirks = new HashMap<>();

    /** The quirk of the class, or null when it is absent. */
    public Object get(Class<?> type) {
        // Keyed by exact class; a subclass's quirk is not found under its parent class.
        return quirks.get(type);
    }
}
