package G

/**
 * Holds a value [j] fixed when it is made.
 */
class FixedValueHolder(@JvmField val j: Any?)
