package s0

/** A scrollable node: its axis [orientation] and whether its direction is reversed [reverseDirection]. */
class ScrollableNode(@JvmField val orientation: Orientation, @JvmField val reverseDirection: Boolean)
