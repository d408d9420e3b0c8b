package encoder

import android.media.MediaCodec
import android.media.MediaFormat
import camera.CameraLog
import java.util.concurrent.Executor

/**
 * Encoder state machine over a MediaCodec. States: 1 configured, 2 started, 3 paused, 4 stopping,
 * 5 pending start, 6 pending start paused, 7 pending release, 8 error, 9 released. Its work runs on
 * [encoderExecutor], and the first error stops it and goes to [errorListener] with its code (1 for a
 * codec error, 0 otherwise).
 */
class MediaEncoder(
    @JvmField val tag: String,
    @JvmField val codec: MediaCodec,
    @JvmField val format: MediaFormat,
    @JvmField val input: Any,
    @JvmField val encoderExecutor: Executor,
    private val errorListener: (Int, String?, Throwable) -> Unit,
) {
    @JvmField
    var stopped = false

    @JvmField
    var state = 1

    /** Set once the end of stream was signalled to the codec. */
    @JvmField
    var stopSignalled = false

    /** Set when the codec was flushed instead of stopped, so it needs no reset. */
    @JvmField
    var flushedAfterEos = false

    fun setState(newState: Int) {
        // Setting the current state again is a no-op and logs nothing.
        if(state == newState) return
        CameraLog.debug(tag, "Transitioning encoder internal state: $state --> $newState")
        state = newState
    }

    /** Starts from configured, resumes from paused; while stopping the start is kept pending. */
    fun start() {
        when(state) {
            1 -> {
                // Cleared so a new run can signal end of stream again.
                stopSignalled = false
                codec.start()
                setState(2)
            }
            3 -> setState(2)
            // Stopping (4) and pending start paused (6) both become pending start (5).
            4, 6 -> setState(5)
            9 -> throw IllegalStateException("Encoder is released")
        }
    }

    /** Pauses a started encoder, or a start still pending. */
    fun pause() {
        when(state) {
            2 -> setState(3)
            5 -> setState(6)
            9 -> throw IllegalStateException("Encoder is released")
        }
    }

    /** Returns the codec to its configured state. */
    fun reset() {
        stopSignalled = false
        flushedAfterEos = false
        // MediaCodec.reset leaves the codec uninitialized, so configure must follow to reach the
        // configured state.
        codec.reset()
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    }

    fun releaseInternal() {
        codec.release()
        // Marked 9 after release; start and pause then throw.
        setState(9)
    }

    fun handleEncodeError(error: Int, message: String?, throwable: Throwable) {
        if (stopped) {
            return
        }
        // Set before notifying, so only the first error reaches the listener.
        stopped = true
        errorListener(error, message, throwable)
    }
}
