package work

import concurrent.InnerFuture

/** Runs [worker]; [state] holds its current state. */
class WorkerTask(@JvmField val worker: Worker) {
    @JvmField
    val state = State()

    class State {
        // Volatile, so a state set on one thread is seen by the running task.
        @Volatile
        @JvmField
        var value: Any? = null
    }

    /** Work that can give its foreground info. */
    fun interface Worker {
        fun getForegroundInfoAsync(): InnerFuture<*>
    }
}
