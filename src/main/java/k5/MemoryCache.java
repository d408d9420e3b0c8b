package k5;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory cache of bitmaps: {@link #b} looks up, {@link #l} stores, {@link #e} trims for a memory level. */
public interface MemoryCache {
    MemoryCacheValue b(MemoryCacheKey key);

    void e(int level);

    void l(MemoryCacheKey key, Bitmap bitmap, Map extras);
}
