// Stand-in for Play services' measurement service object (zzic), reduced to its engine field and event hand-off.
package com.google.android.gms.measurement.internal;

import app.events.tasks.Event;
import app.events.tasks.EventConfig;
import app.events.tasks.EventHub;

public class zzic {
    public final EventHub o;

    public zzic(EventHub o) {
        this.o = o;
    }

    /** Hands the event to the engine for the config's app. */
    public void r2(Event event, EventConfig config) {
        o.handleEvent(event, config.appId);
    }
}
