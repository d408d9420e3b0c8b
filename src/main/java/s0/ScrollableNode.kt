package s0

/** A scrollable node: its axis [J0] and whether its direction is reversed [N0]. */
class ScrollableNode(@JvmField val J0: Orientation, @JvmField val N0: Boolean)
