package insets;

import android.view.View;

import model.AnimationBounds;

public final class InsetsAnimationDispatcher {
    /**
     * Tells the view's insets animation callback, and those of its children, that the animation
     * starts; the platform dispatches it.
     */
    public static void dispatchOnStart(View view, InsetsAnimation animation, AnimationBounds bounds) {
        // The platform dispatch method needs API 30 or later; bounds is converted with toBounds
        // first.
        view.dispatchWindowInsetsAnimationStart(animation.impl, bounds.toBounds());
    }
}
