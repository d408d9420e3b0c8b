package checks

import android.os.Looper

/** State checks that throw an IllegalStateException carrying the given message. */
object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if(!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()
}
