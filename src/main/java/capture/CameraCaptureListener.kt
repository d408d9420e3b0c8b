package capture

import compat.CameraResult

/** Receives the outcome of each capture of a capture config. */
interface CameraCaptureListener {
    /**
     * captureConfigId tells which capture config the result belongs to.
     */
    fun onCompleted(captureConfigId: Int, result: CameraResult)

    fun onFailed(captureConfigId: Int, failure: CaptureFailure)
}
