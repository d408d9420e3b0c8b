package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A function-call expression: the function's name {@link #s} and its argument expressions {@link #X}. */
public final class FunctionCall extends RuleValue {
    public final String s;
    public final ArrayList<RuleValue> X;

    public FunctionCall(String s, ArrayList<RuleValue> X) {
        super(null);
        this.s = s;
        this.X = X;
    }
}
