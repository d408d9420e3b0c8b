/*
 * Each method passes its tag, message and, for warnings and errors, an optional throwable
 * unchanged to the matching android.util.Log call, with no filtering of its own.
 */
package G

import android.util.Log

/** Camera logging at the debug, info, warning and error levels, through android.util.Log. */
object CameraLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    /**
     * Same as the other warn, but without a throwable.
     */
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
