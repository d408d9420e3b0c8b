package pool;

/** Takes the entries a bitmap cache evicts. */
public interface EvictionListener {
    void onEvicted(CacheKey key, Object value, Object extra, int size);
}
