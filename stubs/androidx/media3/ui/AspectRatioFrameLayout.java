// Stand-in for androidx.media3.ui.AspectRatioFrameLayout: a FrameLayout with its resize-mode constant.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    /** Resize mode: fit the content inside the view. */
    public static final int r0 = 0;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }
}
