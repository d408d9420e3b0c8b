package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import emoji.FontMetadataLoader;
import emoji.FontRequestConfig;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Shared static helpers: ISO dates, argument checks, packed int pairs and the emoji font provider. */
public final class o_2 {
    private o_2() {
    }

    /** Formats a date as an ISO 8601 UTC timestamp with milliseconds, e.g. 2024-01-02T03:04:05.006Z. */
    public static String X(Date date) {
        // A new SimpleDateFormat on each call, because its instances are not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        // Without this the local zone would be used while the literal Z still claims UTC.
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
        // The mask stops a negative second from sign-extending over the high half; e.g. e(1, -1)
        // is 0x00000001FFFFFFFF.
        return ((long) first << 32) | (second & 0xFFFFFFFFL);
    }

    /**
     * The emoji config of the first emoji font provider that a system app installs, or null
     * when there is none.
     */
    public static FontRequestConfig D(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            // Providers that are not from system apps are skipped, so only a system app can supply
            // the font.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontRequestConfig(
                        new FontMetadataLoader(context, provider.authority, "emojicompat-emoji-font"));
            }
        }
        return null;
    }

    /** The destination and then each graph above it, up to the root. */
    public static kotlin.sequences.Sequence<b4.NavDestination> V(b4.NavDestination destination) {
        // The sequence ends after the root, whose X is null.
        return kotlin.sequences.SequencesKt.generateSequence(destination, node -> node.X);
    }
}
