package I;

import java.util.Map;

/** The tags attached to a capture request, by key. */
public class L0_2 {
    public final Map<String, Object> a;

    public L0_2(Map<String, Object> a) {
        this.a = a;
    }
}
