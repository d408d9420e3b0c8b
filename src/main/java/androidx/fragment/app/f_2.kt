package androidx.fragment.app

/** An animation effect of the operation that [c] describes. */
class f_2(@JvmField val c: m)
