package G

import android.util.Log

/** Camera logging: [s] debug, [a0] and [w] warning, [Z] info, [x] error. */
object CameraLogger {
    @JvmStatic
    fun s(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun a0(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun x(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun Z(tag: String, message: String) {
        Log.i(tag, message)
    }
}
