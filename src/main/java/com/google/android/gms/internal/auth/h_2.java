package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the settings provider ({@link i_2#a}): any change marks the cached settings stale
 * ({@link i_2#d}), so the next read starts from fresh values. The kind tells the reader's own
 * observer (0) from the loader's (1).
 */
public final class h_2 extends ContentObserver {
    public h_2(Handler handler, int kind) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        i_2.d.set(true);
    }
}
