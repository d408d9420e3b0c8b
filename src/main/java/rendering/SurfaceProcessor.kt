package rendering

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

/** Processes camera frames on the GL thread through its [renderer]; its output surfaces by holder. */
class SurfaceProcessor @JvmOverloads constructor(
    @JvmField val renderer: GlRenderer,
    @JvmField val executor: Executor = Executor(Runnable::run),
    @JvmField val handler: Handler? = null,
) : SurfaceTexture.OnFrameAvailableListener {
    /**
     * Keyed by holder; a HashMap allows a null holder.
     */
    @JvmField
    val surfaces = HashMap<Any?, Surface?>()
    /** Inputs attached so far. */
    @JvmField
    var frameCount = 0

    /**
     * With the default executor, init runs on the constructing thread before the constructor
     * returns.
     */
    init {
        // The renderer is set up on its GL thread, where the executor runs the processor's GL work.
        executor.execute(renderer::init)
    }

    /** Latches the new frame into the renderer's texture. */
    override fun onFrameAvailable(texture: SurfaceTexture) {
        // This must run on the thread where the texture's GL context is current.
        texture.updateTexImage()
    }
}
