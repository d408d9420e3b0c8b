package b6;

import java.util.HashMap;

/** An HTTP request to {@link #X}, with its headers in {@link #Y}. */
public final class HttpRequest {
    public final String X;
    /**
     * Starts empty and mutable; headers are added after construction.
     */
    public final HashMap<String, String> Y = new HashMap<>();

    public HttpRequest(String url) {
        this.X = url;
    }
}
