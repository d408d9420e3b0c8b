package a3

import android.os.Handler

/** A [ThreadMessageQueue] over an Android [Handler]. */
class HandlerMessageQueue(@JvmField val handler: Handler) : ThreadMessageQueue {
    /** Posts [task] to the handler's thread; false when its looper is quitting. */
    fun c(task: Runnable): Boolean = handler.post(task)
}
