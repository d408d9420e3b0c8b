package pool;

/** A cached bitmap ({@link #getValue}), its extras and its size in bytes. */
public interface CacheEntry {
    Object getValue();

    Object getExtra();

    int getSize();
}
