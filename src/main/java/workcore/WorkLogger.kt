package workcore

import android.util.Log

/** The work library's logger, writing to the Android log. */
class WorkLogger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic
        fun get(): WorkLogger = instance
    }
}
