package util

import android.os.Build

/** The running platform's API level, read on each call. */
object Platform {
    /**
     * Computed on every access; nothing is cached in this object.
     */
    @JvmStatic
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
