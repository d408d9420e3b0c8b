package video

import camera.VideoSurfaceRequest
import capture.SourceTimebase
import concurrent.FutureResolver
import futures.FutureCompleter
import session.EncoderSession

/**
 * Configures the encoder of [session] for [request]: the session's factory creates it, the
 * session becomes ready and the completer gets the encoder.
 */
class ConfigureResolver(
    @JvmField val session: EncoderSession,
    request: VideoSurfaceRequest,
    @JvmField val timebase: SourceTimebase,
    @JvmField val encoderInfoFinder: Any?,
    @JvmField val spec: RecordingSpec
) : FutureResolver {
    override fun attachCompleter(completer: FutureCompleter): Any? {
        // Runs on the session's executor, so creation and the state change happen there, not on
        // the caller's thread.
        session.executor.execute {
            try {
                val encoder = session.encoderFactory.create(session.executor, spec, timebase, encoderInfoFinder)
                // State 4 is set before either future completes, so their listeners already see
                // it.
                session.state = 4
                session.readyCompleter?.set(encoder)
                completer.set(encoder)
            } catch(e: Exception) {
                completer.setException(e)
            }
        }
        return "ConfigureVideoEncoderFuture " + session
    }
}
