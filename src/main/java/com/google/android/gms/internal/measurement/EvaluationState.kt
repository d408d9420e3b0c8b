package com.google.android.gms.internal.measurement

/**
 * The last evaluation: the original event [a], its edited copy [b] and the events rules created [c].
 */
class EvaluationState(@JvmField val a: d_2, @JvmField val b: d_2, @JvmField val c: ArrayList<d_2>)
