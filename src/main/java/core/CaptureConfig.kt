/*
 * Holds one capture's options and the key strings for its JPEG quality and rotation.
 */
package core

/** One capture's settings. */
class CaptureConfig(@JvmField val options: CaptureOptions) {
    companion object {
        const val JPEG_QUALITY_OPTION = "camerax.core.captureConfig.jpegQuality"
        const val ROTATION_OPTION = "camerax.core.captureConfig.rotation"
    }
}
