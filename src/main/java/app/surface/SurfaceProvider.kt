package app.surface

import android.util.Size
import app.capture.CaptureConfig
import app.refs.Ref

/** Makes a renderer onto a surface texture of a given size, or null when it has none. */
interface SurfaceProvider {
    /**
     * Returns null rather than throwing when no renderer can be made.
     */
    fun maybeCreateSurfaceTextureRenderer(size: Size, config: CaptureConfig): Ref?
}
