package capture

import futures.Completer

/**
 * One capture in flight: [captureSignal] completes once the image is captured, after which the
 * request may be marked finished; an aborted request delivers nothing more.
 */
class CaptureRequest(@JvmField val dispatcher: CallbackDispatcher) {
    @JvmField val captureSignal = Completer()
    /**
     * Volatile, so a flag set on one thread is seen on others without locking.
     */
    @Volatile @JvmField var aborted = false
    @Volatile @JvmField var captureFinished = false

    fun markCaptureFinished() {
        captureFinished = true
    }
}
