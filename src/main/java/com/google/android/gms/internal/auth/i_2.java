package com.google.android.gms.internal.auth;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

/** The settings provider ({@link #a}) and the state of the values cached from it. */
public final class i_2 {
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");

    /** Set when the provider changed, so the cached values must be dropped. */
    public static final AtomicBoolean d = new AtomicBoolean();

    private i_2() {
    }
}
