package k5;

import android.graphics.Bitmap;

import java.util.Map;

/** An entry of the strong memory cache: the bitmap {@link #a}, its extras {@link #b} and its size in bytes. */
public final class StrongCacheEntry implements pool.CacheEntry {
    public final Bitmap a;
    public final Map b;
    public final int c;

    public StrongCacheEntry(Bitmap a, Map b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object getValue() {
        return a;
    }

    @Override
    public Object getExtra() {
        return b;
    }

    @Override
    public int getSize() {
        return c;
    }
}
