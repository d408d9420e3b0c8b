package l0

/** The placement data of animated content: its z-index state [c]. */
class ContentPlacementData(@JvmField val c: O0.MutableValue<Float>)
