package G

import android.util.Log

/** Camera logging: [s] debug, [a0] warning, [x] error. */
object f_2 {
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
}
