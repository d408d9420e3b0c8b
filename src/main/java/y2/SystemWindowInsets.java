package y2;

import android.view.WindowInsets;

/**
 * Window insets: {@link #b} left, {@link #d} top, {@link #c} right and {@link #a()} bottom;
 * {@link #f} copies them with other values.
 */
public final class SystemWindowInsets {
    /** The platform insets behind this value; {@link Impl#n} tells whether they were consumed. */
    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean n() {
            return insets.isConsumed();
        }
    }

    public final Impl a;

    public SystemWindowInsets(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public int b() {
        return a.insets.getSystemWindowInsetLeft();
    }

    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    public int c() {
        return a.insets.getSystemWindowInsetRight();
    }

    public int a() {
        return a.insets.getSystemWindowInsetBottom();
    }

    public SystemWindowInsets f(int left, int top, int right, int bottom) {
        return new SystemWindowInsets(a.insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
