/*
 * Writes error-level entries, with any throwable, to the Android log.
 */
package mediautil

import android.util.Log

object MediaLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
