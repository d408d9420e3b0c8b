package com.google.android.gms.internal.measurement

/**
 * An event as the rule evaluator sees it: name [a], timestamp [b] (ms) and parameters [c].
 */
data class RuleEvent(@JvmField var a: String, @JvmField val b: Long, @JvmField val c: MutableMap<String, Any?>)
