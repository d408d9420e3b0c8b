package core

import compat.CameraResult
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Camera control: hands capture results to its result listeners and rebuilds the session config
 * through [sessionUpdater] when asked.
 */
class CameraControlImpl(private val sessionUpdater: Runnable) {
    /**
     * Copy-on-write so listeners can be removed during the iteration in onCaptureResult.
     */
    private val resultListeners = CopyOnWriteArraySet<ExposureResultListener>()

    fun addResultListener(listener: ExposureResultListener) {
        resultListeners.add(listener)
    }

    fun removeResultListener(listener: ExposureResultListener) {
        resultListeners.remove(listener)
    }

    /** A listener that is done with the result is removed. */
    fun onCaptureResult(result: CameraResult) {
        // Every listener sees the result; a matched one is removed so it completes only once.
        for(listener in resultListeners) if(listener.onCaptureResult(result)) resultListeners.remove(listener)
    }

    fun updateSessionConfig() {
        sessionUpdater.run()
    }
}
