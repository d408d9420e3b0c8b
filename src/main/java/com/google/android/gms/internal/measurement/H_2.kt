package com.google.android.gms.internal.measurement

/**
 * Thrown when an event rule cannot be evaluated.
 */
class H_2(message: String) : Exception(message)
