package com.google.android.gms.internal.measurement;

/** A name a rule-engine function is called by. */
public final class FunctionName {
    private final String name;

    public FunctionName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The bare name, exactly as it was given.
        return name;
    }
}
