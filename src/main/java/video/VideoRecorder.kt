package video

import camera.VideoSurfaceRequest
import capture.SourceTimebase
import session.EncoderSession
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** Video recorder: the surface request it serves and the encoder session configured for it. */
class VideoRecorder(
    @JvmField val encoderFactory: EncoderFactory,
    @JvmField val executor: Executor,
    @JvmField val sequentialExecutor: Executor,
    @JvmField val encoderInfoFinder: Any?
) {
    /** The recording spec in force. */
    @JvmField
    val specSource = AtomicReference<RecordingSpec?>()

    @JvmField
    var surfaceRequest: VideoSurfaceRequest? = null

    @JvmField
    var timebase: SourceTimebase? = null

    @JvmField
    var encoderSession = EncoderSession(encoderFactory, sequentialExecutor, executor)

    /** The encoder of the current session, once configured. */
    @JvmField
    var videoEncoder: Any? = null

    /** The last encoder setup failure. */
    @JvmField
    var setupError: Throwable? = null

    /** Whether a recording running now is persistent (it survives surface changes). */
    @JvmField
    @Volatile
    var persistentRecordingActive = false

    /**
     * Reads the volatile flag, so it sees the latest value written on any thread.
     */
    fun hasPersistentRecording(): Boolean = persistentRecordingActive

    /** Serves [request] on the sequential executor (TaskRunnable type 9). */
    fun handleSurfaceRequest(request: VideoSurfaceRequest, timebase: SourceTimebase, forceReset: Boolean) {
        // Returns at once; the handler runs later on sequentialExecutor with the request and
        // timebase.
        sequentialExecutor.execute(app.dispatch.TaskRunnable(SurfaceRequestHandler(this), request, timebase, 9))
    }

    /**
     * Throws IllegalStateException when nothing is set; a null value counts as unset, so a set
     * value is never null.
     */
    companion object {
        /** The current value of [source]; it must be set. */
        @JvmStatic
        fun currentValue(source: AtomicReference<*>): Any =
            source.get() ?: throw IllegalStateException("Observable has no value.")
    }
}
