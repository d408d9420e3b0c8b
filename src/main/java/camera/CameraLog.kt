package camera

import G.f_2

/** The camera library's log under the names its callers use; it writes through [f_2]. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) = f_2.s(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = f_2.w(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = f_2.w(tag, message)

    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) = f_2.x(tag, message, t)
}
