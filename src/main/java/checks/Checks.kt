package checks

import android.os.Looper

/** State checks that fail with IllegalStateException. */
object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    /**
     * The same check as above, but the exception carries no message.
     */
    @JvmStatic
    fun checkState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

    @JvmStatic
    fun checkMainThread() {
        // Throws IllegalStateException when called off the main thread.
        checkState("Not in application's main thread", isMainThread())
    }

    /** Throws NullPointerException when the value is null; returns it otherwise. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = app.common.Preconditions.checkNotNull<T>(value)
}
