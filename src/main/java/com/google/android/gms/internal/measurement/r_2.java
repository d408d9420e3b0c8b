package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A function-call expression: the function's name {@link #s} and its argument expressions {@link #X}. */
public final class r_2 extends o_2 {
    public final String s;
    public final ArrayList<o_2> X;

    public r_2(String s, ArrayList<o_2> X) {
        super(null);
        this.s = s;
        this.X = X;
    }
}
