package com.google.android.gms.internal.measurement;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.events.tasks.MeasurementServiceApi;

/**
 * The app's event listener registry: a (listener, handle) Pair per listener, the measurement
 * service once connected (h), and the executor of the work that waits for it.
 */
public final class EventListenerRegistry {
    /** The log tag. */
    public final String a;
    public final List<Pair<Object, EventListenerHandle>> e = new ArrayList<>();
    /**
     * Null until the service connects; tasks read it when they run, not when posted.
     */
    public MeasurementServiceApi h;
    private final Executor executor;

    public EventListenerRegistry(String tag, Executor executor) {
        this.a = tag;
        this.executor = executor;
    }

    /** Runs the task on the executor. */
    public void b(Runnable task) {
        // The task runs later, so it sees h as it is then.
        executor.execute(task);
    }
}
