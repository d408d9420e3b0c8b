package G

/**
 * Holds a value [j] fixed when it is made.
 */
class B_2(@JvmField val j: Any?)
