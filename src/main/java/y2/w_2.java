package y2;

import android.view.View;

/** Applies window insets to a view and returns the insets it leaves. */
public interface w_2 {
    D0_2 g(View view, D0_2 insets);
}
