package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The horizontal bounds of a view group and its children, for bounds checks: {@link #e} and
 * {@link #d} are the parent's start and end inside its padding, {@link #c} and {@link #b} a
 * child's start and end, {@link #a} the child at an index.
 */
public class ViewBoundsCallback {
    private final ViewGroup parent;

    public ViewBoundsCallback(ViewGroup parent) {
        this.parent = parent;
    }

    public View a(int index) {
        return parent.getChildAt(index);
    }

    public int b(View child) {
        return child.getRight();
    }

    public int c(View child) {
        return child.getLeft();
    }

    public int d() {
        return parent.getWidth() - parent.getPaddingRight();
    }

    public int e() {
        return parent.getPaddingLeft();
    }
}
