/*
 * Passes two strings to Strings.format and returns what it builds.
 */
package text;

import app.util.Strings;

/**
 * String building helpers.
 */
public final class ClampUtils {
    private ClampUtils() {
    }

    public static String concat(String first, String second) {
        return Strings.format(first, second);
    }
}
