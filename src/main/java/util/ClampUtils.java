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
}
