package l0

/** The placement data of animated content: its z-index state [c]. */
class x_2(@JvmField val c: O0.MutableValue<Float>)
