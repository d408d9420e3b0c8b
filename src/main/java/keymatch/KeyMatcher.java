package keymatch;

/**
 * Compares keys made by keys.KeyCodeMapper.
 */
public final class KeyMatcher {
    private KeyMatcher() {
    }

    public static boolean matches(long key, long expected) {
        // Exact comparison, so the lower 32 bits must match too.
        return key == expected;
    }
}
