package checks;

public final class Checks {
    /**
     * Throws NullPointerException when the value is null; returns it otherwise.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
