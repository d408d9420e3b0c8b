package camera

import G.CameraLogger

/** The camera library's log under the names its callers use; it writes through [CameraLogger]. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) = CameraLogger.debug(tag, message)

    /**
     * w and warn both write at warning level and behave the same.
     */
    @JvmStatic
    fun w(tag: String, message: String) = CameraLogger.warn(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = CameraLogger.warn(tag, message)

    /**
     * t may be null for an error with no throwable.
     */
    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) = CameraLogger.error(tag, message, t)
}
