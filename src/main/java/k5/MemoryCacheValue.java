package k5;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory-cache hit: the bitmap {@link #a} and its extras {@link #b}. */
public final class MemoryCacheValue {
    public final Bitmap a;
    public final Map b;

    public MemoryCacheValue(Bitmap a, Map b) {
        this.a = a;
        this.b = b;
    }
}
