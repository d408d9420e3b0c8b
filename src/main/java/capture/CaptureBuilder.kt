package capture

import core.MutableTagBundle

/** Builds a capture config: the callbacks told of its captures and the tags its results carry. */
class CaptureBuilder {
    @JvmField
    val captureCallbacks = ArrayList<CameraCaptureListener>()

    @JvmField
    val tagBundle = MutableTagBundle()

    fun addCameraCaptureCallback(callback: CameraCaptureListener) {
        // Adding the same callback twice does nothing; the order of first adds is kept.
        if (!captureCallbacks.contains(callback)) {
            captureCallbacks.add(callback)
        }
    }
}
