package capture

/** Base of a session config builder: the repeating capture's builder and the session's own callbacks. */
open class SessionConfigBase {
    @JvmField
    val captureBuilder = CaptureBuilder()

    /** The repeating capture's builder, by the name the video use case reads it. */
    val captureConfig: CaptureBuilder
        get() = captureBuilder

    /**
     * Separate from captureBuilder's callbacks; these belong to the session itself.
     */
    @JvmField
    val sessionCallbacks = ArrayList<CameraCaptureListener>()
}
