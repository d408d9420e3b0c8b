package m0

/** An animation of an infinite transition, at [value]. */
class H_2(@JvmField var value: Any?)
