package com.google.android.gms.internal.measurement

/** A property value handed to a builder ([ScopeBinder.d]). */
open class RuleValue(@JvmField val value: Any?)
