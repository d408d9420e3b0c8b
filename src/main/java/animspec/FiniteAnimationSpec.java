package animspec;

/**
 * An animation spec that reaches its target in a finite time.
 */
public interface FiniteAnimationSpec extends AnimationSpec {
}
