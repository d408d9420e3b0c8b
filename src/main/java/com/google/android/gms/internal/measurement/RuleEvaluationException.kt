package com.google.android.gms.internal.measurement

/**
 * Thrown when an event rule cannot be evaluated.
 */
class RuleEvaluationException(message: String) : Exception(message)
