package b6;

import java.util.HashMap;

/** An HTTP request to {@link #X}, with its headers in {@link #Y}. */
public final class k_2 {
    public final String X;
    public final HashMap<String, String> Y = new HashMap<>();

    public k_2(String url) {
        this.X = url;
    }
}
