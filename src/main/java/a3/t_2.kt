package a3

import android.os.Handler

/** A [g_2] over an Android [Handler]. */
class t_2(@JvmField val handler: Handler) : g_2 {
    /** Posts [task] to the handler's thread; false when its looper is quitting. */
    fun c(task: Runnable): Boolean = handler.post(task)
}
