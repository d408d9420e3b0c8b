package k5;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory-cache hit: the bitmap {@link #bitmap} and its extras {@link #extras}. */
public final class MemoryCacheValue {
    public final Bitmap bitmap;
    public final Map extras;

    /**
     * Holds the references as given; neither the bitmap nor the extras are copied.
     */
    public MemoryCacheValue(Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
