/*
 * Holds the four inset values of a window in final int fields, built directly or copied from
 * platform Insets. toString prints them as Insets{left=…, top=…, right=…, bottom=…}.
 */
package insets;

import android.graphics.Insets;

/**
 * Insets on the four sides of a window, in pixels.
 */
public final class InsetBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Reads the public left, top, right and bottom fields of the platform Insets in that order.
     */
    public static InsetBounds fromPlatform(Insets insets) {
        return new InsetBounds(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
