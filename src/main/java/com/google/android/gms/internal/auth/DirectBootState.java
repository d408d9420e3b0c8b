package com.google.android.gms.internal.auth;

import android.os.UserManager;

/** Direct-boot state: the cached {@link UserManager} ({@link #a}) and whether the user was seen unlocked ({@link #b}). */
public final class DirectBootState {
    public static UserManager a;
    /**
     * Volatile: written on one thread and read on others without a lock.
     */
    public static volatile boolean b;

    private DirectBootState() {
    }
}
