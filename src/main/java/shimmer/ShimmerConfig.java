package shimmer;

import android.animation.ValueAnimator;

/**
 * How a shimmer looks and moves: a highlight band swept over a base colour. Direction 0 to 3,
 * shape 0 (linear) or 1 (radial); colors and positions are the gradient buildShimmerLayout fills.
 */
public class ShimmerConfig {
    /**
     * Four entries, matched by index with positions to form the gradient.
     */
    public final int[] colors = new int[4];
    public final float[] positions = new float[4];
    /** White at alpha 0.3. */
    public int baseColor = 0x4CFFFFFF;
    public int highlightColor = 0xFFFFFFFF;
    public int shape;
    public int direction;
    public int fixedWidth;
    public int fixedHeight;
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public float intensity;
    public float dropoff = 0.5f;
    public float tilt = 20f;
    public boolean clipToChildren = true;
    public boolean autoStart = true;
    /**
     * Repeats forever by default; set a count for a finite run.
     */
    public int repeatCount = ValueAnimator.INFINITE;
    public int repeatMode = ValueAnimator.RESTART;
    public long repeatDelay;
    /**
     * Defaults to one second, in milliseconds.
     */
    public long animationDuration = 1000L;
}
