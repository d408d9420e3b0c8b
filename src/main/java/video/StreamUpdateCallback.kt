package video

import capture.CameraCaptureListener
import capture.CaptureFailure
import capture.SessionConfigBuilder
import compat.CameraResult
import futures.FutureCompleter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Completes [completer] when the first capture with the updated stream completes, unless
 * [cancelled], and then stops listening to [sessionBuilder]'s captures.
 */
class StreamUpdateCallback(
    @JvmField val cancelled: AtomicBoolean, @JvmField val completer: FutureCompleter,
    @JvmField val sessionBuilder: SessionConfigBuilder,
) : CameraCaptureListener {
    override fun onCompleted(captureConfigId: Int, result: CameraResult) {
        // When cancelled, nothing completes and this callback stays in the list.
        if (!cancelled.get()) {
            completer.set(null)
            sessionBuilder.captureConfig.captureCallbacks.remove(this)
        }
    }

    /**
     * A failed capture leaves the completer pending for a later completed one.
     */
    override fun onFailed(captureConfigId: Int, failure: CaptureFailure) {}
}
