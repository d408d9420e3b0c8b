package J2

/**
 * The final state of a data store that stopped with [a].
 */
class j_2(@JvmField val a: Throwable)
