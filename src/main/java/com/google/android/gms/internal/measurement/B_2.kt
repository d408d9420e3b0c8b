package com.google.android.gms.internal.measurement

/** Builds a new record carrying the given property. */
interface B_2 {
    fun d(property: o_2?): U4.VariableScope
}
