package controller;

import android.view.Surface;

/**
 * Where a text field is drawn; its surface is null until the field is laid out.
 */
public class TextSurface {
    public Surface surface;

    /**
     * Returns the field directly, so callers must handle null.
     */
    public Surface getSurface() {
        return surface;
    }
}
