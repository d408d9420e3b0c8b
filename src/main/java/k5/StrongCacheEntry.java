package k5;

import android.graphics.Bitmap;

import java.util.Map;

/** An entry of the strong memory cache: the bitmap {@link #bitmap}, its extras {@link #extras} and its size in bytes. */
public final class StrongCacheEntry implements pool.CacheEntry {
    public final Bitmap bitmap;
    public final Map extras;
    /**
     * Reported by getSize exactly as given.
     */
    public final int sizeBytes;

    public StrongCacheEntry(Bitmap bitmap, Map extras, int sizeBytes) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.sizeBytes = sizeBytes;
    }

    /**
     * The bitmap is the value and the extras the extra, so an eviction listener gets both back.
     */
    @Override
    public Object getValue() {
        return bitmap;
    }

    @Override
    public Object getExtra() {
        return extras;
    }

    @Override
    public int getSize() {
        return sizeBytes;
    }
}
