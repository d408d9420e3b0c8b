package y2;

import android.view.View;

/** Applies window insets to a view and returns the insets it leaves. */
public interface InsetsApplier {
    /**
     * Returns what remains after the view takes its share of the insets.
     */
    SystemWindowInsets g(View view, SystemWindowInsets insets);
}
