/*
 * Fans out camera2 capture-session events. A single CaptureCallback given to the session forwards
 * every event, with its arguments unchanged, to each callback in the list, in list order.
 */
package callbacks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

/** Hands each capture event to all of [callbacks], in order. */
class ComboCaptureCallback(@JvmField val callbacks: List<CameraCaptureSession.CaptureCallback>) :
    CameraCaptureSession.CaptureCallback() {
    /**
     * Each forward runs synchronously on the calling thread, so a slow callback delays those after
     * it. An exception from one stops delivery of that event to the rest.
     */
    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) =
        callbacks.forEach { it.onCaptureStarted(session, request, timestamp, frameNumber) }

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) =
        callbacks.forEach { it.onCaptureProgressed(session, request, partialResult) }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) =
        callbacks.forEach { it.onCaptureCompleted(session, request, result) }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) =
        callbacks.forEach { it.onCaptureFailed(session, request, failure) }

    /**
     * Sequence events carry no request, only the sequence id and, on completion, the last frame
     * number.
     */
    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) =
        callbacks.forEach { it.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) =
        callbacks.forEach { it.onCaptureSequenceAborted(session, sequenceId) }

    /**
     * Forwards the output surface whose buffer was lost for that frame number.
     */
    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) =
        callbacks.forEach { it.onCaptureBufferLost(session, request, target, frameNumber) }
}
