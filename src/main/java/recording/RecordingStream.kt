package recording

import android.media.AudioRecord
import android.media.MediaCodec
import encoder.AudioBuffer
import java.util.concurrent.Executor

/**
 * Audio source. States (unboxed, value 0 is null): 1 configured, 2 started, 3 released; its
 * callback can be set only while configured.
 */
class RecordingStream {
    @JvmField
    var state = 1

    @JvmField
    var callbackExecutor: Executor? = null

    @JvmField
    var callback: Any? = null

    /** The buffer audio is read into; null once detached. */
    @JvmField
    var buffer: AudioBuffer? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the same
     * holds for source.
     */
    lateinit var encoder: MediaCodec

    lateinit var source: AudioRecord

    /** Start time of the stream, in microseconds. */
    @JvmField
    var timestamp = 0L

    @JvmField
    var finished = false

    fun setBuffer(buffer: AudioBuffer?) {
        this.buffer = buffer
    }

    /**
     * Only marks the stream finished; state keeps its value.
     */
    fun finish() {
        finished = true
    }

    /**
     * Takes the value as given, so callers keep to the order 1, 2, 3.
     */
    fun moveToState(state: Int) {
        this.state = state
    }
}
