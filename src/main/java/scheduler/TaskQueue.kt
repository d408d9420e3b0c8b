package scheduler

import queue.QueueEntry

/** Entries pending and active, those with a key by key; [refresh] tells an entry the active set changed. */
open class TaskQueue {
    @JvmField
    val pendingEntries = HashSet<QueueEntry>()
    @JvmField
    val activeEntries = HashSet<QueueEntry>()
    /**
     * Keys may be null, and values are untyped, so reads need a cast.
     */
    @JvmField
    val entriesByKey = HashMap<Any?, Any?>()
    /** Entries refreshed, in order. */
    @JvmField
    val refreshed = ArrayList<QueueEntry>()

    /**
     * Only appends the entry and keeps duplicates; subclasses override this to act on the change.
     */
    open fun refresh(entry: QueueEntry) {
        refreshed.add(entry)
    }
}
