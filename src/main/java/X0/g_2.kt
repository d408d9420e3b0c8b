package X0

/**
 * Holds the registry ([c]) that saveable values are checked against; null when there is none.
 */
class g_2(@JvmField val c: SaveableStateRegistry?)
