package y2;

import android.view.WindowInsets;

/**
 * Window insets: {@link #left}, {@link #top}, {@link #right} and {@link #bottom};
 * {@link #replaceSystemWindowInsets} copies them with other values.
 */
public final class SystemWindowInsets {
    /** The platform insets behind this value; {@link Impl#isConsumed} tells whether they were consumed. */
    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean isConsumed() {
            return insets.isConsumed();
        }
    }

    public final Impl impl;

    public SystemWindowInsets(WindowInsets insets) {
        // Every value wraps platform insets; a null WindowInsets fails only when read.
        this.impl = new Impl(insets);
    }

    public int left() {
        // Read live from the wrapped platform insets, in pixels.
        return impl.insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return impl.insets.getSystemWindowInsetTop();
    }

    public int right() {
        return impl.insets.getSystemWindowInsetRight();
    }

    public int bottom() {
        return impl.insets.getSystemWindowInsetBottom();
    }

    public SystemWindowInsets replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        // Builds a new value; this one and its platform insets stay as they were.
        return new SystemWindowInsets(impl.insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
