package validation;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Returns the reference, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        // Returns its argument so the check can wrap an assignment.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Throws IllegalArgumentException with the message when the condition is false.
     */
    public static void checkArgument(String message, boolean condition) {
        // The caller builds the message even when the condition holds.
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
