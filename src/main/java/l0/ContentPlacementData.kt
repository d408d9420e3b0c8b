package l0

/** The placement data of animated content: its z-index state [zIndex]. */
class ContentPlacementData(@JvmField val zIndex: O0.MutableValue<Float>)
