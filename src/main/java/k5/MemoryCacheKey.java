package k5;

import java.util.Map;
import java.util.Objects;

/** The memory-cache key of an image: its source key {@link #key} and its extras {@link #extras}. */
public final class MemoryCacheKey implements pool.CacheKey {
    public final String key;
    public final Map<String, String> extras;

    public MemoryCacheKey(String key, Map<String, String> extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object other) {
        // Extras compare by content, and null extras match only null; a null key on this side
        // throws.
        return other instanceof MemoryCacheKey && key.equals(((MemoryCacheKey) other).key) && Objects.equals(extras, ((MemoryCacheKey) other).extras);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: keys equal there always hash the same.
        return key.hashCode() * 31 + Objects.hashCode(extras);
    }
}
