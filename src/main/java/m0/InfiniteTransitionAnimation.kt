package m0

/** An animation of an infinite transition, at [value]. */
class InfiniteTransitionAnimation(@JvmField var value: Any?)
