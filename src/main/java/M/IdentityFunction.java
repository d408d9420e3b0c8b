package M;

/** The identity function: hands its input back unchanged. */
public final class IdentityFunction implements u.ValueFunction {
    @Override
    public Object apply(Object input) {
        // Returns the same reference, so null maps to null.
        return input;
    }
}
