package capture

import java.util.ArrayDeque

/** Capture requests waiting their turn, oldest first. */
class CaptureQueue {
    /**
     * New requests go at the tail; the head is the oldest.
     */
    @JvmField val pendingRequests = ArrayDeque<CaptureRequest>()
}
