/*
 * Holds a task's outcome and runs completion listeners on their executors. complete records the
 * result and exception once, then takes the pending listeners out under the lock; a listener added
 * afterwards is run at once on its executor, so each listener is handed to an executor exactly
 * once.
 */
package tasks

import java.util.concurrent.Executor

/**
 * The result of asynchronous work; listeners run on their executor once it completes.
 */
class Task<T> {
    @JvmField
    var isComplete = false
    @JvmField
    var result: T? = null
    @JvmField
    var exception: Exception? = null
    /** Completed without a failure. */
    fun isSuccessful(): Boolean = isComplete && exception == null

    fun getResult(): T? = result

    private val listeners = ArrayList<Pair<Executor, OnCompleteListener>>()

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener): Task<T> {
        synchronized(this) {
            if (!isComplete) {
                listeners.add(executor to listener)
                return this
            }
        }
        executor.execute { listener.onComplete(this) }
        return this
    }

    /** Completes once; false when already complete. */
    fun complete(result: T?, exception: Exception?): Boolean {
        val waiting: List<Pair<Executor, OnCompleteListener>>
        synchronized(this) {
            if (isComplete) {
                return false
            }
            this.result = result
            this.exception = exception
            isComplete = true
            waiting = ArrayList(listeners)
            listeners.clear()
        }
        // Dispatching outside the lock means a listener run directly by its executor does not hold
        // the task's lock.
        for ((executor, listener) in waiting) {
            executor.execute { listener.onComplete(this) }
        }
        return true
    }
}
