package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The horizontal bounds of a view group and its children, for bounds checks: {@link #getParentStart} and
 * {@link #getParentEnd} are the parent's start and end inside its padding, {@link #getChildStart} and
 * {@link #getChildEnd} a child's start and end, {@link #getChildAt} the child at an index.
 */
public class ViewBoundsCallback {
    private final ViewGroup parent;

    public ViewBoundsCallback(ViewGroup parent) {
        this.parent = parent;
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }

    public int getChildEnd(View child) {
        // getLeft and getRight are in the parent's coordinates, the same space as the parent start
        // and end.
        return child.getRight();
    }

    public int getChildStart(View child) {
        return child.getLeft();
    }

    public int getParentEnd() {
        // Width 300 with right padding 16 gives an end of 284.
        return parent.getWidth() - parent.getPaddingRight();
    }

    public int getParentStart() {
        return parent.getPaddingLeft();
    }
}
