package packing;

public final class IntPairs {
    private IntPairs() {
    }

    /**
     * Packs two ints into one long: {@code first} in the high 32 bits, {@code second} in the low.
     */
    public static long pack(int first, int second) {
        // The mask stops a negative second from sign-extending over first: pack(1, -1) is
        // 0x1_FFFFFFFF.
        return ((long) first << 32) | (second & 0xFFFFFFFFL);
    }
}
