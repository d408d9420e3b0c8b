/*
 * Holds the lower and upper insets of a window insets animation and turns them into the platform's
 * WindowInsetsAnimation.Bounds, building a new object on each call.
 */
package model;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/**
 * The smallest and largest insets an insets animation moves between.
 */
public final class AnimationBounds {
    public final Insets lowerBound;
    public final Insets upperBound;

    public AnimationBounds(Insets lowerBound, Insets upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public WindowInsetsAnimation.Bounds toBounds() {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
