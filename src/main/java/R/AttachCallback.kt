package R

import android.graphics.SurfaceTexture
import android.view.Surface
import camera.SurfaceRequest
import consumers.Consumer
import rendering.SurfaceProcessor

/** Told that [source]'s input surface is done: stops frames and releases [texture] and [surface]. */
class AttachCallback(
    @JvmField val controller: SurfaceProcessor,
    @JvmField val source: SurfaceRequest,
    @JvmField val texture: SurfaceTexture,
    @JvmField val surface: Surface,
) : Consumer<Any?> {
    /**
     * The accepted value is ignored.
     */
    override fun accept(value: Any?) {
        // The listener is cleared before release so no frame callback reaches a released texture.
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
