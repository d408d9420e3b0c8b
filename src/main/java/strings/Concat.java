package strings;

import app.util.Strings;

/**
 * Joins two strings in order; the same join as app.util.Strings.format.
 */
public final class Concat {
    private Concat() {
    }

    public static String join(String first, String second) {
        // Delegates, so the join behaves exactly as Strings.format does.
        return Strings.format(first, second);
    }
}
