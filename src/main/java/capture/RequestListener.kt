package capture

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import app.dispatch.CaptureCallbackWrapper
import async.PendingResult

/**
 * Receives the results of one capture [request]. Built from a kind instead (1, a monitored
 * request), it sets [completion] once the capture completes, fails or is aborted.
 */
class RequestListener : CaptureCallbackWrapper {
    /**
     * lateinit: reading this on a listener built from a kind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var request: CaptureRequest

    @JvmField
    val completion = PendingResult()

    constructor(request: CaptureRequest) : super(null) {
        this.request = request
    }

    constructor(kind: Int) : super(null)

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: android.hardware.camera2.CaptureRequest,
        result: TotalCaptureResult
    ) {
        // Completion, failure and abort all complete with null, so waiters learn only that the
        // capture ended.
        completion.set(null)
    }

    override fun onCaptureFailed(
        session: CameraCaptureSession,
        request: android.hardware.camera2.CaptureRequest,
        failure: android.hardware.camera2.CaptureFailure
    ) {
        completion.set(null)
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        completion.set(null)
    }
}
