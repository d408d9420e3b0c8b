package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observes the settings provider; kind 0 marks the i_2 caches stale on every change.
 */
public final class h_2 extends ContentObserver {
    public final int kind;

    public h_2(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (kind == 0) {
            i_2.d.set(true);
        }
    }
}
