// Stand-in for androidx CoordinatorLayout: a frame that keeps the last window insets it applied,
// and the behavior a child's layout params attach.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import insets.WindowInsetsData;

public class CoordinatorLayout extends ViewGroup {
    /** Last applied insets. */
    public Object B0;
    /** Whether a status bar background is drawn under the top inset. */
    public boolean C0;

    /** A child's behavior; by default it leaves the insets it is given as they are. */
    public static class Behavior<V extends View> {
        public WindowInsetsData onApplyWindowInsets(CoordinatorLayout parent, V child, WindowInsetsData insets) {
            return insets;
        }
    }

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child fills the frame, unlike AndroidX's behavior and gravity layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
