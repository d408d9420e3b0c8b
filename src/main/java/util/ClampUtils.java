package util;

/**
 * Index clamping.
 */
public final class ClampUtils {
    private ClampUtils() {
    }

    /** A level code as a table index: negative codes count as 0. */
    public static int toIndex(int code) {
        return Math.max(code, 0);
    }

    /** An unboxed state (1 and up, 0 for none) as its ordinal, -1 for none. */
    public static int stateOf(int state) {
        // Example: state 1 gives ordinal 0, and state 0 (none) gives -1.
        return state - 1;
    }
}
