package dual

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import rendering.GlRenderer
import java.util.concurrent.Executor

/** A dual-input processor: a video and a preview texture drawn by [state]; its output surfaces by holder. */
class AudioTask(@JvmField val state: GlRenderer, @JvmField val executor: Executor, @JvmField val handler: Handler?) :
    SurfaceTexture.OnFrameAvailableListener {
    @JvmField
    val surfaces = HashMap<Any?, Surface?>()
    /** Inputs attached so far. */
    @JvmField
    var pendingCount = 0
    @JvmField
    var videoTexture: SurfaceTexture? = null
    @JvmField
    var previewTexture: SurfaceTexture? = null

    init {
        // Renderer init is queued on the executor, not run in the constructor.
        executor.execute(state::init)
    }

    /** Latches the new frame of both inputs. */
    override fun onFrameAvailable(texture: SurfaceTexture) {
        // The video texture, if attached, is latched whichever input fired.
        videoTexture?.updateTexImage()
        texture.updateTexImage()
    }
}
