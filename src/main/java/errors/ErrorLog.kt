package errors

import android.util.Log

/**
 * Logs errors that are handled and not thrown on.
 */
object ErrorLog {
    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as "unknown error" instead.
        Log.e("ErrorLog", message ?: "unknown error")
    }
}
