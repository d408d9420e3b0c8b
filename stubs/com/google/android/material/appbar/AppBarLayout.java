// Stand-in for material's AppBarLayout: a header that can lift, and its behavior that snaps after a fling.
package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import behavior.HeaderBehavior;

/**
 * A FrameLayout here; Material's AppBarLayout is a vertical LinearLayout.
 */
public class AppBarLayout extends FrameLayout {
    /** Lifts while the scrolling view below is scrolled. */
    public boolean y0;
    public boolean lifted;

    public AppBarLayout(Context context) {
        super(context);
    }

    /** Sets the lifted state; true when it changed. */
    public boolean e(boolean lift) {
        boolean changed = lifted != lift;
        lifted = lift;
        return changed;
    }

    /** Whether to lift for the scrolling view: when it is scrolled away from its top. */
    public boolean f(View scrolling) {
        return scrolling != null && scrolling.getScrollY() > 0;
    }

    public static class BaseBehavior<T extends AppBarLayout> extends HeaderBehavior<T> {
        /** Snaps a part-collapsed bar to fully open or fully collapsed, whichever is nearer. */
        public void C(CoordinatorLayout parent, T layout) {
            int height = layout.getHeight();
            setOffset(parent, layout, -offset < height / 2 ? 0 : -height);
        }

        /** The parent's first child that is not an app bar: the scrolling view. */
        public static View z(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!(child instanceof AppBarLayout)) {
                    return child;
                }
            }
            return null;
        }
    }
}
