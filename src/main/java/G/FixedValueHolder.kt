package G

/**
 * Holds a [value] fixed when it is made.
 */
class FixedValueHolder(@JvmField val value: Any?)
