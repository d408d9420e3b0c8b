// Stand-in for Play services' measurement service object (zzic), reduced to its engine field.
package com.google.android.gms.measurement.internal;

import app.events.tasks.EventHub;

public class zzic {
    public final EventHub o;

    public zzic(EventHub o) {
        this.o = o;
    }
}
