package camera

import android.util.Log

/** The camera library's log, writing to the Android log. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) {
        Log.e(tag, message, t)
    }
}
