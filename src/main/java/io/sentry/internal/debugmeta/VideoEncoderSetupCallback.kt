package io.sentry.internal.debugmeta

import camera.CameraLog
import futureutil.FutureCallback
import video.SurfaceRequestHandler

/**
 * Future callback chosen by [kind]. Kind 7: the recorder's configured encoder session ([second])
 * hands its encoder to the recorder of the handler ([first]), unless a newer session replaced it.
 */
class VideoEncoderSetupCallback(@JvmField val first: Any?, kind: Int, @JvmField val second: Any?) : FutureCallback {
    override fun onSuccess(result: Any?) {
        val recorder = (first as SurfaceRequestHandler).recorder
        CameraLog.debug("Recorder", "VideoEncoder is created. $result")
        // A null encoder is ignored, and so is one whose session is no longer current, so a stale
        // setup cannot overwrite a newer session's encoder.
        if(result == null || recorder.encoderSession !== second) return
        recorder.videoEncoder = result
    }

    override fun onFailure(t: Throwable) {
        val recorder = (first as SurfaceRequestHandler).recorder
        CameraLog.warn("Recorder", "VideoEncoder Setup error: $t")
        recorder.setupError = t
    }
}
