package m0

/** An animation of a transition, at [value], heading for [target]. */
class i0_2(@JvmField var value: Any?, @JvmField var target: Any?)
