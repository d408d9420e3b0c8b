package codec

import android.os.Bundle
import decoder.CryptoData

/**
 * Queues input buffers on a media codec; start, flush and shutdown bracket its use.
 */
interface BufferEnqueuer {
    fun start()
    fun flush()
    fun shutdown()
    fun setParameters2(newParams: Bundle)
    fun queueInputBuffer2(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    /**
     * Unlike queueInputBuffer2, flags comes last here, after presentationTimeUs.
     */
    fun queueSecureInputBuffer2(index: Int, info: CryptoData, presentationTimeUs: Long, flags: Int)
}
