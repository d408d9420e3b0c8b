package J2

/**
 * The final state of a data store that stopped with [a].
 */
class DataStoreFinalState(@JvmField val a: Throwable)
