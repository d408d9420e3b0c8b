package work

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the workers running, by work id, and the listeners told when one has executed. */
class WorkProcessor {
    @JvmField
    val lock = Any()

    /** Running workers by work id, guarded by [lock]. */
    @JvmField
    val workers = HashMap<String, WorkerWrapper>()

    /**
     * Copy-on-write, so listeners can be iterated while others are added or removed.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<ExecutionListener>()

    /**
     * Both lookups hold lock; the result is null when no worker runs under that id.
     */
    fun findWorker(workSpecId: String): WorkerWrapper? = synchronized(lock) { workers[workSpecId] }

    fun removeWorker(workSpecId: String): WorkerWrapper? = synchronized(lock) { workers.remove(workSpecId) }

    companion object {
        const val TAG = "Processor"
    }
}
