package com.google.android.gms.internal.auth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Shared static helpers: ISO dates, argument checks and packed int pairs. */
public final class o_2 {
    private o_2() {
    }

    /** Formats a date as an ISO 8601 UTC timestamp with milliseconds, e.g. 2024-01-02T03:04:05.006Z. */
    public static String X(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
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

    /** The destination and then each graph above it, up to the root. */
    public static kotlin.sequences.Sequence<b4.B_2> V(b4.B_2 destination) {
        return kotlin.sequences.SequencesKt.generateSequence(destination, node -> node.X);
    }
}
