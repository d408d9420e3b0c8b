package encoder

import android.media.MediaCodec
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One input buffer of [codec] at [index]. [submit] queues it once, with its timestamp and
 * end-of-stream flag, and completes [terminationFuture].
 */
class InputBufferImpl(private val codec: MediaCodec, private val index: Int) {
    @JvmField
    val terminated = AtomicBoolean(false)

    @JvmField
    var presentationTimeUs = 0L

    @JvmField
    var endOfStream = false

    @JvmField
    val terminationFuture: SettableFuture<Void?> = SettableFuture.create()

    fun submit(): Boolean {
        // getAndSet lets submit run once across threads; later calls return false and touch
        // neither codec nor future.
        if (terminated.getAndSet(true)) {
            return false
        }
        try {
            val flags = if (endOfStream) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
            codec.queueInputBuffer(index, 0, 0, presentationTimeUs, flags)
            // A queue failure goes into the future, not to the caller, who still gets true.
            terminationFuture.set(null)
        } catch (e: Exception) {
            terminationFuture.setException(e)
        }
        return true
    }
}
