package relay

/** An event handed along a chain of relay listeners. */
class RelayEvent(@JvmField val name: String, @JvmField val payload: Any?)
