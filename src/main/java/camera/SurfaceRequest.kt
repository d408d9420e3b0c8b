package camera

import android.util.Size
import android.view.Surface
import consumers.Consumer
import java.util.concurrent.Executor

/** A request from [source] for a surface of [size]; [isVideo] for a recording stream. */
class SurfaceRequest @JvmOverloads constructor(
    @JvmField val size: Size,
    @JvmField val source: CameraSource,
    @JvmField val isVideo: Boolean = false,
) {
    @JvmField
    var surface: Surface? = null
    /** Told of the surface's release, on its executor. */
    @JvmField
    var releaseCallback: Consumer<Any?>? = null
    @JvmField
    var releaseExecutor: Executor? = null

    /** Hands [info] to [listener] on [executor]. */
    fun prepare(executor: Executor, listener: TransformationInfoListener, info: TransformationInfo = TransformationInfo(0, false)) {
        // Runs on executor, which may run it later or on another thread.
        executor.execute { listener.onTransformationInfoUpdate(info) }
    }

    /** Provides [surface] for the request. */
    fun attach(surface: Surface, executor: Executor, callback: Consumer<Any?>) {
        // Each call replaces any earlier surface, executor and callback.
        this.surface = surface
        releaseExecutor = executor
        releaseCallback = callback
    }
}
