package encoder

import android.view.Surface

/** Told when an encoder's input surface is ready. */
fun interface SurfaceSink {
    fun onSurfaceReady(surface: Surface?)
}
