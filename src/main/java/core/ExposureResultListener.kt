package core

import compat.CameraResult
import futures.FutureCompleter

/** Completes [completer] with [value] once a capture result shows that exposure compensation. */
class ExposureResultListener(@JvmField val value: Int, @JvmField val completer: FutureCompleter) {
    /** True when the result matched and the listener is done. */
    fun onCaptureResult(result: CameraResult): Boolean {
        // A null compensation never matches, so unknown results are skipped.
        if(result.aeExposureCompensation != value) return false
        // Completes with the requested index.
        completer.set(value)
        return true
    }
}
