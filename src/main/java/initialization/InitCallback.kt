package initialization

import camera.CameraX
import futures.FutureCompleter
import futures.TransportListener

/** Completes [completer] with the outcome of [cameraX]'s initialisation; [kind] 7 is the only form. */
class InitCallback(
    @JvmField val completer: FutureCompleter, cameraX: CameraX,
    shutdown: Boolean, kind: Int,
) : TransportListener {
    override fun onSuccess(result: Any?) {
        // The initialisation's result value is dropped; only the completion matters.
        completer.set(null)
    }

    override fun onFailure(throwable: Throwable) {
        // The failure is passed on unwrapped.
        completer.setException(throwable)
    }
}
