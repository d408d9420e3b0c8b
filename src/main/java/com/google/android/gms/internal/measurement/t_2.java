package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * A rule-engine function, called by any of its names {@link #a}; {@link #b} runs it on the
 * argument expressions in a scope.
 */
public abstract class t_2 {
    public final ArrayList<E_2> a;

    protected t_2(ArrayList<E_2> a) {
        this.a = a;
    }

    public abstract o_2 b(String name, U4.VariableScope scope, ArrayList<o_2> arguments);
}
