package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A function-call expression: the function's name {@link #name} and its argument expressions {@link #arguments}. */
public final class FunctionCall extends RuleValue {
    public final String name;
    public final ArrayList<RuleValue> arguments;

    public FunctionCall(String name, ArrayList<RuleValue> arguments) {
        // A call holds no value of its own, so the base value is null.
        super(null);
        this.name = name;
        this.arguments = arguments;
    }
}
