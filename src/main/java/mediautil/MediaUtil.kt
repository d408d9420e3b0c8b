package mediautil

import android.os.Build

/**
 * sdkInt reads the same value as Util.SDK_INT.
 */
object MediaUtil {
    /** The platform's API level, read on each use so tests can change it. */
    @JvmStatic
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
