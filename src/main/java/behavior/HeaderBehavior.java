package behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Moves a header view up and down by a top offset; a fling drives the offset from its scroller.
 */
public class HeaderBehavior<V extends View> {
    public OverScroller scroller;
    /** The header's current top offset in pixels. */
    public int offset;

    public void setOffset(CoordinatorLayout parent, V header, int newOffset) {
        // Moves by the difference, e.g. going from offset 10 to 25 shifts the view 15 pixels.
        header.offsetTopAndBottom(newOffset - offset);
        offset = newOffset;
    }
}
