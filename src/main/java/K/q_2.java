package K;

/** Futures completed through a completer, and packed float pairs. */
public final class q_2 {
    private q_2() {
    }

    /** Packs x into the high and y into the low half of a long, as velocities and offsets are kept. */
    public static long f(float x, float y) {
        // The mask keeps y's sign bits off x's half; for example f(1f, 2f) is 0x3F800000_40000000.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * Hands a new completer to the resolver and returns its future; a resolver that throws fails
     * the future with that error.
     */
    public static n7.ValueFuture F(Z1.CallbackResolver resolver) {
        Z1.CallbackCompleter completer = new Z1.CallbackCompleter();
        try {
            resolver.a(completer);
        } catch (Exception e) {
            completer.d(e);
        }
        return completer.c;
    }
}
