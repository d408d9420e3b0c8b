package z;

/** Int-backed enum helpers. */
public final class IntEnumHelpers {
    private IntEnumHelpers() {
    }

    /** The zero-based position of a constant numbered from 1. */
    public static int ordinal(int constant) {
        // Example: constant 1 gives 0, and constant 0 gives -1.
        return constant - 1;
    }
}
