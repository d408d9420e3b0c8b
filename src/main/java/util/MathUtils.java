package util;

/**
 * Array lookups.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** The value when the array holds it, else -1. */
    public static int find(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                // Returns the value, not its index, so a present -1 looks absent.
                return value;
            }
        }
        return -1;
    }
}
