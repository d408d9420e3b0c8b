package insets;

import android.view.WindowInsetsAnimation;

/**
 * An animation of window insets, as the app passes it around.
 */
public final class InsetsAnimation {
    public final WindowInsetsAnimation impl;

    /**
     * Wraps impl as given; callers reach the platform object through it.
     */
    public InsetsAnimation(WindowInsetsAnimation impl) {
        this.impl = impl;
    }
}
