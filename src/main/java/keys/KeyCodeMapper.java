package keys;

/**
 * Turns an Android key code into a key: the code in the upper 32 bits.
 */
public final class KeyCodeMapper {
    private KeyCodeMapper() {
    }

    public static long toKey(int keyCode) {
        // Widened before shifting; e.g. code 3 gives 0x300000000, and a negative code gives a
        // negative key.
        return (long) keyCode << 32;
    }
}
