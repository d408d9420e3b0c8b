package s0

/** A scrollable node: its axis [J0] and whether its direction is reversed [N0]. */
class T_2(@JvmField val J0: X_2, @JvmField val N0: Boolean)
