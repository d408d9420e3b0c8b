package pool;

/** The key of a cached bitmap. */
public interface CacheKey {
}
