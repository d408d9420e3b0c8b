package nb

import android.os.Handler
import android.os.Looper

/** Executors shared by the camera code. */
object MainThreadExecutors {
    /** An executor running tasks on the main thread. */
    @JvmStatic
    fun mainThreadExecutor(): L.d_2 = L.d_2(Handler(Looper.getMainLooper()))
}
