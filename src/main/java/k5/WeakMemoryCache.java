package k5;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The weak memory cache: it keeps bitmaps the strong cache evicted or could not hold only while
 * something else still references them.
 */
public class WeakMemoryCache implements pool.EvictionListener {
    /** What it holds for each key: the weakly held bitmap, its extras and its size. */
    public static final class Entry {
        public final WeakReference<Bitmap> bitmap;
        public final Map extras;
        public final int size;

        Entry(Bitmap bitmap, Map extras, int size) {
            // Only the bitmap is weak; extras and size stay strongly held until the key's entry is
            // replaced.
            this.bitmap = new WeakReference<>(bitmap);
            this.extras = extras;
            this.size = size;
        }
    }

    public final HashMap<MemoryCacheKey, Entry> entries = new HashMap<>();

    /** Stores the bitmap weakly under the key, replacing what the key held. */
    public synchronized void m(MemoryCacheKey key, Bitmap bitmap, Map extras, int size) {
        entries.put(key, new Entry(bitmap, extras, size));
    }

    @Override
    public void onEvicted(pool.CacheKey key, Object value, Object extra, int size) {
        // The casts expect MemoryCacheKey keys and Bitmap values; anything else throws
        // ClassCastException.
        m((MemoryCacheKey) key, (Bitmap) value, (Map) extra, size);
    }
}
