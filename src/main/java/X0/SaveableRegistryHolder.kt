package X0

/**
 * Holds the registry ([registry]) that saveable values are checked against; null when there is none.
 */
class SaveableRegistryHolder(@JvmField val registry: SaveableStateRegistry?)
