package messages

import app.events.tasks.TaskRunnable
import com.adjust.sdk.scheduler.AsyncTaskExecutor
import consumers.Consumer

/**
 * Delivers a result on the handler's thread: 27 hands an async task's result to its
 * onPostExecute, 29 hands [payload] to a Consumer.
 */
class MessageRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {
    /**
     * cancelled is dropped; owner becomes target and result becomes payload.
     */
    constructor(owner: Any?, result: Any?, cancelled: Boolean, kind: Int) : this(owner, kind, result)

    override fun run() {
        // Any kind but 27 is taken as a Consumer; another target type throws ClassCastException.
        if (kind == 27) {
            ((target as TaskRunnable).primary as AsyncTaskExecutor<Any?, Any?>).onPostExecute(payload)
        } else {
            (target as Consumer<Any?>).accept(payload)
        }
    }
}
