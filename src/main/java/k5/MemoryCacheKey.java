package k5;

import java.util.Map;
import java.util.Objects;

/** The memory-cache key of an image: its source key {@link #a} and its extras {@link #b}. */
public final class MemoryCacheKey implements pool.CacheKey {
    public final String a;
    public final Map<String, String> b;

    public MemoryCacheKey(String a, Map<String, String> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MemoryCacheKey && a.equals(((MemoryCacheKey) other).a) && Objects.equals(b, ((MemoryCacheKey) other).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + Objects.hashCode(b);
    }
}
