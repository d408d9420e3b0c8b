package com.google.android.gms.internal.measurement;

import listener.EventListener;

/**
 * The service-side handle of an app's event listener.
 */
public final class f0_2 {
    public final EventListener listener;

    public f0_2(EventListener listener) {
        this.listener = listener;
    }
}
