package capture

/** Builds a capture config: the callbacks told of its captures. */
class CaptureBuilder {
    @JvmField
    val captureCallbacks = ArrayList<CameraCaptureListener>()
}
