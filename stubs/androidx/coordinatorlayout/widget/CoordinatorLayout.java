// Stand-in for androidx CoordinatorLayout: a frame that keeps the last window insets it applied.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    /** Last applied insets. */
    public Object B0;
    /** Whether a status bar background is drawn under the top inset. */
    public boolean C0;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
