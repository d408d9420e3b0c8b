package z

/** A capture session of a camera; [closed] once the camera drops it. */
class b0_2 {
    @JvmField
    @Volatile
    var closed = false

    fun close() {
        closed = true
    }
}
