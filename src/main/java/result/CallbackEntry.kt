package result

/** A registered key's callback and the contract that parses its results. */
class CallbackEntry(@JvmField val callback: ResultCallback, @JvmField val contract: ResultContract)
