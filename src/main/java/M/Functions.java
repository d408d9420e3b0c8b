package M;

/** Shared functions: {@link #IDENTITY} is the identity. */
public final class Functions {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final IdentityFunction IDENTITY = new IdentityFunction();

    private Functions() {
    }
}
