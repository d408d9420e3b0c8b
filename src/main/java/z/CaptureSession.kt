package z

/** A capture session of a camera; [closed] once the camera drops it. */
class CaptureSession {
    @JvmField
    @Volatile
    var closed = false

    fun close() {
        // Only sets the flag; calling it again has no further effect.
        closed = true
    }
}
