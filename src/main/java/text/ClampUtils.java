package text;

/**
 * String building helpers.
 */
public final class ClampUtils {
    private ClampUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
