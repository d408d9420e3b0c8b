package com.google.android.gms.internal.measurement

/**
 * The last evaluation: the original event [a], its edited copy [b] and the events rules created [c].
 */
class EvaluationState(@JvmField val a: RuleEvent, @JvmField val b: RuleEvent, @JvmField val c: ArrayList<RuleEvent>)
