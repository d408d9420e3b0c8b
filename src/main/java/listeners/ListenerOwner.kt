package listeners

/** Holds the [state] its listeners are told of. */
class ListenerOwner(@JvmField var state: Any?)
