package X0

/**
 * Holds the registry ([c]) that saveable values are checked against; null when there is none.
 */
class SaveableRegistryHolder(@JvmField val c: SaveableStateRegistry?)
