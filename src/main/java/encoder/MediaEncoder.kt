package encoder

import java.util.concurrent.Executor

/**
 * A media encoder: its work runs on [encoderExecutor], and the first error stops it and goes to
 * [errorListener] with its code (1 for a codec error, 0 otherwise).
 */
class MediaEncoder(
    @JvmField val encoderExecutor: Executor,
    private val errorListener: (Int, String?, Throwable) -> Unit,
) {
    @JvmField
    var stopped = false

    fun handleEncodeError(error: Int, message: String?, throwable: Throwable) {
        if (stopped) {
            return
        }
        stopped = true
        errorListener(error, message, throwable)
    }
}
