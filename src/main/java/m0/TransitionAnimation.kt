package m0

/** An animation of a transition, at [value], heading for [target]. */
class TransitionAnimation(@JvmField var value: Any?, @JvmField var target: Any?)
