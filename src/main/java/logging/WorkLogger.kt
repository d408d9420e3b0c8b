package logging

import android.util.Log

/**
 * Background work's logger.
 */
class WorkLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic
        fun get(): WorkLogger = instance
    }
}
