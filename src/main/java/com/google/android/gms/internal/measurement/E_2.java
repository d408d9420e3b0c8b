package com.google.android.gms.internal.measurement;

/** A name a rule-engine function is called by. */
public final class E_2 {
    private final String name;

    public E_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
