package format;

/**
 * Message building for int values.
 */
public final class IntText {
    private IntText() {
    }

    /**
     * The prefix followed by the value, e.g. append(-3, "Given invalid width: ") gives "Given invalid width: -3".
     */
    public static String append(int value, String prefix) {
        // A null prefix prints as "null", per Java string concatenation.
        return prefix + value;
    }
}
