package I;

import java.util.Map;

/** The tags attached to a capture request, by key. */
public class CaptureTagBundle {
    public final Map<String, Object> a;

    public CaptureTagBundle(Map<String, Object> a) {
        // The map is kept as given, not copied, so later changes to it show here.
        this.a = a;
    }
}
