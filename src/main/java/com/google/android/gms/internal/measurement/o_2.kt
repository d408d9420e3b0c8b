package com.google.android.gms.internal.measurement

/** A property value handed to a builder ([B_2.d]). */
open class o_2(@JvmField val value: Any?)
