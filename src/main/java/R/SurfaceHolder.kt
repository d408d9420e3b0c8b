package R

import android.view.Surface
import java.util.concurrent.Executor

/** An output surface and, once provided, the callback told on [closeExecutor] when it closes. */
class SurfaceHolder(@JvmField val surface: Surface) {
    @JvmField
    var closeExecutor: Executor? = null
    @JvmField
    var closeCallback: Any? = null

    /**
     * Replaces any earlier executor and callback, and returns the same surface on each call.
     */
    fun provideSurface(executor: Executor?, onClose: Any?): Surface {
        closeExecutor = executor
        closeCallback = onClose
        return surface
    }
}
