package z;

/** Int-backed enum helpers. */
public final class t_2 {
    private t_2() {
    }

    /** The zero-based position of a constant numbered from 1. */
    public static int k(int constant) {
        return constant - 1;
    }
}
