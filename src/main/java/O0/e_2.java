package O0;

/**
 * State factories.
 */
public final class e_2 {
    private e_2() {
    }

    /** A new mutable state holding {@code value}, changed under {@code policy}. */
    public static Y0.n_2 Q(Object value, Q0_2 policy) {
        return new Y0.n_2(value, policy);
    }
}
