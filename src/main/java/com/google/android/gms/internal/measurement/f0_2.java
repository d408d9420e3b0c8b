package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import listener.EventListener;

/**
 * The service-side handle of an app's event listener: the service calls onEvent, which the
 * listener receives.
 */
public final class f0_2 {
    public final EventListener listener;

    public f0_2(EventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestampMs) {
        listener.onEvent(origin, name, params, timestampMs);
    }
}
