package M;

/** Shared functions: {@link #a} is the identity. */
public final class n_2 {
    public static final l_2 a = new l_2();

    private n_2() {
    }
}
