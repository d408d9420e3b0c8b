package M;

/** Shared functions: {@link #a} is the identity. */
public final class Functions {
    public static final IdentityFunction a = new IdentityFunction();

    private Functions() {
    }
}
