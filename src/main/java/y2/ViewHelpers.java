package y2;

import android.view.View;

/** View helpers for window insets and accessibility. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Sets the delegate as the view's accessibility delegate. */
    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }

    /** Lets the view apply the insets to itself; returns what it leaves. */
    public static SystemWindowInsets onApplyWindowInsets(View view, SystemWindowInsets insets) {
        // Only the view's own handling runs; its children are not visited.
        return new SystemWindowInsets(view.onApplyWindowInsets(insets.impl.insets));
    }

    /** Dispatches the insets to the view and its descendants; returns what they leave. */
    public static SystemWindowInsets dispatchApplyWindowInsets(View view, SystemWindowInsets insets) {
        // The result is wrapped anew, so what comes back is never this same wrapper.
        return new SystemWindowInsets(view.dispatchApplyWindowInsets(insets.impl.insets));
    }
}
