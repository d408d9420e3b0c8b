package y2;

import android.view.View;

/** View helpers for window insets and accessibility. */
public final class W_2 {
    private W_2() {
    }

    /** Sets the delegate as the view's accessibility delegate. */
    public static void n(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }

    /** Lets the view apply the insets to itself; returns what it leaves. */
    public static D0_2 i(View view, D0_2 insets) {
        return new D0_2(view.onApplyWindowInsets(insets.a.insets));
    }

    /** Dispatches the insets to the view and its descendants; returns what they leave. */
    public static D0_2 b(View view, D0_2 insets) {
        return new D0_2(view.dispatchApplyWindowInsets(insets.a.insets));
    }
}
