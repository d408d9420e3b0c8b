package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the settings provider ({@link GservicesCache#a}): any change marks the cached settings stale
 * ({@link GservicesCache#d}), so the next read starts from fresh values. The kind tells the reader's own
 * observer (0) from the loader's (1).
 */
public final class GservicesObserver extends ContentObserver {
    /**
     * kind is not kept here.
     */
    public GservicesObserver(Handler handler, int kind) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        // Only marks the cache stale; the next reader clears it under the class lock.
        GservicesCache.d.set(true);
    }
}
