package capture

/** Base of a session config builder: the repeating capture's builder and the session's own callbacks. */
open class SessionConfigBase {
    @JvmField
    val captureBuilder = CaptureBuilder()

    @JvmField
    val sessionCallbacks = ArrayList<CameraCaptureListener>()
}
