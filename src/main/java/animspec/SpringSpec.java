package animspec;

import java.util.Objects;

/**
 * A spring animation: how bouncy it is, how stiff, and the distance to the target under which it
 * counts as arrived.
 */
public final class SpringSpec implements FiniteAnimationSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpringSpec)) {
            return false;
        }
        SpringSpec spring = (SpringSpec) other;
        // Floats compare with ==, so 0.0f equals -0.0f, but a NaN field never equals itself.
        return dampingRatio == spring.dampingRatio && stiffness == spring.stiffness
                && Objects.equals(visibilityThreshold, spring.visibilityThreshold);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(dampingRatio, stiffness, visibilityThreshold);
    }
}
