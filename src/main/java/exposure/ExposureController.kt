package exposure

import camera.CancelledOperationException
import core.CameraControlImpl
import core.ExposureResultListener
import core.ExposureStateImpl
import futures.FutureCompleter

/** Sets exposure compensation; at most one request runs at a time. */
class ExposureController(@JvmField val cameraControl: CameraControlImpl, @JvmField val exposureState: ExposureStateImpl) {
    @JvmField
    @Volatile
    var active = false

    @JvmField
    var runningCompleter: FutureCompleter? = null

    @JvmField
    var runningListener: ExposureResultListener? = null

    /** Fails the running request, if any, and stops listening for its result. */
    fun clearRunningTask() {
        // Fails the old future before dropping it, so its waiter is not left hanging.
        runningCompleter?.setException(CancelledOperationException("Cancelled by another setExposureCompensationIndex()"))
        runningCompleter = null
        runningListener?.let { cameraControl.removeResultListener(it) }
        runningListener = null
    }
}
