package queue

/** Attached to a [QueueEntry]: [onStart] runs before, [key] finds it, [handle] tells its state. */
class EntryCallback(@JvmField val onStart: Runnable, private val key: Any?, @JvmField val handle: Handle?) {
    /**
     * Exposes the private key as a key() call.
     */
    fun key(): Any? = key

    /** Holds an [EntryState]. */
    class Handle(@JvmField var state: Any?)
}
