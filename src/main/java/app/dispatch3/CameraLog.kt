package app.dispatch3

import android.util.Log

/** The camera code's log channel. */
object CameraLog {
    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
