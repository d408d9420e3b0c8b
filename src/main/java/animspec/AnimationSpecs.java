package animspec;

public final class AnimationSpecs {
    /** No bounce: the spring settles without overshooting. */
    public static final float DAMPING_RATIO_NO_BOUNCY = 1.0f;

    private AnimationSpecs() {
    }

    /**
     * A spring spec; bit 0 of {@code defaultsMask} means the caller left out the damping ratio,
     * which is then no bounce.
     */
    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaultsMask) {
        // Only bit 0 is read, and a set bit overrides the dampingRatio passed in: a mask of 1
        // gives 1.0.
        if ((defaultsMask & 1) != 0) {
            dampingRatio = DAMPING_RATIO_NO_BOUNCY;
        }
        return new SpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }
}
