/*
 * Logs a warning through Android's Log under the given tag.
 */
package app.util

import android.util.Log

/** Logging helpers. */
object LogUtil {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
