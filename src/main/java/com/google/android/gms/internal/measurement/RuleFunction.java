package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * A rule-engine function, called by any of its names {@link #a}; {@link #b} runs it on the
 * argument expressions in a scope.
 */
public abstract class RuleFunction {
    public final ArrayList<FunctionName> a;

    protected RuleFunction(ArrayList<FunctionName> a) {
        this.a = a;
    }

    /**
     * name is the one the function was called by, which may be any entry of a.
     */
    public abstract RuleValue b(String name, U4.VariableScope scope, ArrayList<RuleValue> arguments);
}
