package l3

/** Describes one load: the [uri] read and the bytes loaded so far. */
class LoadEventInfo(@JvmField val uri: String?, @JvmField val bytesLoaded: Long) {
    companion object {
        /** Hands out the ids of loads and DRM requests, one per call. */
        @JvmField
        val b = java.util.concurrent.atomic.AtomicLong()
    }
}
