package R

/** The state of a stream, holding the [sink] its surface goes to. */
class StreamState(@JvmField val sink: Any?)
