package J2

/**
 * The final state of a data store that stopped with [finalException].
 */
class DataStoreFinalState(@JvmField val finalException: Throwable)
