package util

/** An event to invoke on one listener of a listener set. */
fun interface ListenerEvent {
    /**
     * The listener is untyped and may be null; implementations must cast it.
     */
    operator fun invoke(listener: Any?)
}
