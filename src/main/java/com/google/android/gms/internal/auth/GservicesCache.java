package com.google.android.gms.internal.auth;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The shared cache of settings read from the settings provider at a. Readers lock the class;
 * d is set by the provider's observer when values changed, and the next reader then clears the
 * caches and replaces the token j, so answers to queries begun under the old token are not
 * cached.
 */
public final class GservicesCache {
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean d = new AtomicBoolean();
    /** String values by key; null until first use. */
    public static HashMap<String, String> e;
    /** Boolean, int, long and float values by key. */
    public static final HashMap<String, Boolean> f = new HashMap<>();
    public static final HashMap<String, Integer> g = new HashMap<>();
    public static final HashMap<String, Long> h = new HashMap<>();
    public static final HashMap<String, Float> i = new HashMap<>();
    /**
     * Only its identity matters; a new object is put here whenever the caches are cleared.
     */
    public static Object j;
    /** Key prefixes loaded in bulk on first use; none are. */
    public static final String[] k = new String[0];

    private GservicesCache() {
    }

    /** Caches value under key unless the caches were cleared since token was taken. */
    public static void a(String key, String value, Object token) {
        synchronized (GservicesCache.class) {
            // Compared by identity: if the caches were cleared after the caller took token, j is a
            // new object and the value is dropped.
            if (token == j) {
                // Requires e to exist already; it stays null until first use.
                e.put(key, value);
            }
        }
    }
}
