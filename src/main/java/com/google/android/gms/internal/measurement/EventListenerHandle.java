package com.google.android.gms.internal.measurement;

import listener.EventListener;

/**
 * The service-side handle of an app's event listener.
 */
public final class EventListenerHandle {
    public final EventListener listener;

    /**
     * The listener is wrapped as given; no null check is made here.
     */
    public EventListenerHandle(EventListener listener) {
        this.listener = listener;
    }
}
