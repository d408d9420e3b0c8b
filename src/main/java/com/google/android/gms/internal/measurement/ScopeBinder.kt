package com.google.android.gms.internal.measurement

/** Builds a new record carrying the given property. */
interface ScopeBinder {
    /**
     * property may be null; implementations have to accept that.
     */
    fun d(property: RuleValue?): U4.VariableScope
}
