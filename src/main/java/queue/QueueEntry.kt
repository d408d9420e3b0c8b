package queue

/** An entry of a task queue; [onComplete] runs once its [callback] is attached. */
class QueueEntry(@JvmField val onComplete: Runnable) {
    /**
     * Null until a callback is attached.
     */
    @JvmField
    var callback: EntryCallback? = null
}
