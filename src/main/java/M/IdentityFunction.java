package M;

/** The identity function: hands its input back unchanged. */
public final class IdentityFunction implements u.a_2 {
    @Override
    public Object apply(Object input) {
        return input;
    }
}
