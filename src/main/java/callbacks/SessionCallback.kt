package callbacks

import camera.CameraLog
import futureutil.FutureCallback
import session.EncoderSession

/**
 * Callback of an encoder session's configure future (kind 15): a failed configure terminates
 * the session.
 */
class SessionCallback(kind: Int, @JvmField val session: EncoderSession) : FutureCallback {
    override fun onSuccess(result: Any?) {
        CameraLog.debug("VideoEncoderSession", "VideoEncoder configured: $result")
    }

    /**
     * A configure failure is logged, then the session terminates at once; success only logs.
     */
    override fun onFailure(t: Throwable) {
        CameraLog.warn("VideoEncoderSession", "VideoEncoder configuration failed: $t")
        session.terminateNow()
    }
}
