package camera

import android.graphics.ImageFormat

/** The camera a surface request comes from, with the image formats it can output. */
class CameraSource(@JvmField val outputFormats: Set<Int>) {
    /**
     * True only when YUV_420_888 is among the camera's output formats.
     */
    fun supportsYuv(): Boolean = ImageFormat.YUV_420_888 in outputFormats
}
