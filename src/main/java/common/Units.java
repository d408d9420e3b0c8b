package common;

/**
 * Time unit conversions that keep the unset-time marker.
 */
public final class Units {
    /** Marks a time or duration that is not known. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private Units() {
    }

    /**
     * Microseconds to milliseconds; TIME_UNSET passes through unchanged.
     */
    public static long usToMs(long timeUs) {
        // Integer division truncates toward zero: 1999 us gives 1 ms, and -1999 gives -1.
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }
}
