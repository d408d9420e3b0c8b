package com.google.android.gms.internal.auth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Shared static helpers. */
public final class o_2 {
    private o_2() {
    }

    /** Formats a date as an ISO 8601 UTC timestamp with milliseconds, e.g. 2024-01-02T03:04:05.006Z. */
    public static String X(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
