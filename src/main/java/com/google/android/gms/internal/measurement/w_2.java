package com.google.android.gms.internal.measurement;

/** The event-rule evaluator of one app, built from its config. */
public final class w_2 {
    public final O0_2 config;

    public w_2(O0_2 config) {
        this.config = config;
    }
}
