package app.util;

/**
 * String building for log messages.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * Joins the parts in order, e.g. format("Worker", " was interrupted") gives "Worker was interrupted".
     */
    public static String format(String first, String second) {
        // Plain concatenation; a null part becomes the text "null".
        return first + second;
    }
}
