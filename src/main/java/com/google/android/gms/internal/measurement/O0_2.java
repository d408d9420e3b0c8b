package com.google.android.gms.internal.measurement;

import java.util.List;

/** An app's event-rule config: the rules an evaluator is built from. */
public final class O0_2 {
    public final List<Object> rules;

    public O0_2(List<Object> rules) {
        this.rules = rules;
    }

    /** The number of rules. */
    public int p() {
        return rules.size();
    }
}
