// Stand-in for Play services' AppMeasurementDynamiteService, reduced to its engine field o.
package com.google.android.gms.measurement.internal;

import app.events.tasks.AppConfig;

public class AppMeasurementDynamiteService {
    public final AppConfig o;

    public AppMeasurementDynamiteService(AppConfig o) {
        this.o = o;
    }
}
