package com.google.android.gms.internal.auth;

/** Shared static helpers: argument checks and packed int pairs. */
public final class o_2 {
    private o_2() {
    }

    /** Returns {@code value}, or throws IllegalArgumentException with {@code message} when it is null. */
    public static <T> T g0(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /** Packs two ints into one long: {@code first} in the high half, {@code second} in the low half. */
    public static long e(int first, int second) {
        return ((long) first << 32) | (second & 0xFFFFFFFFL);
    }
}
