package encoder

import android.view.Surface

/** Encoder input fed through a surface. */
class SurfaceEncoderInput {
    @JvmField
    var surface: Surface? = null
}
