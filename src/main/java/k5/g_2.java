package k5;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory cache of bitmaps: {@link #b} looks up, {@link #l} stores, {@link #e} trims for a memory level. */
public interface g_2 {
    c_2 b(b_2 key);

    void e(int level);

    void l(b_2 key, Bitmap bitmap, Map extras);
}
