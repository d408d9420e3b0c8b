package text;

/**
 * Message building for long values.
 */
public final class LongText {
    private LongText() {
    }

    /**
     * The prefix followed by the value, e.g. append(-1L, "Given a negative duration: ") gives
     * "Given a negative duration: -1".
     */
    public static String append(long value, String prefix) {
        // Java concatenation writes a null prefix as the text null.
        return prefix + value;
    }
}
