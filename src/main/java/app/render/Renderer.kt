package app.render

import android.media.MediaCodecInfo

/** The device's codec list and the features its codecs have. */
interface Renderer {
    fun getCodecCount(): Int

    /**
     * index runs from 0 to getCodecCount() minus 1.
     */
    fun getCodecInfoAt(index: Int): MediaCodecInfo

    /**
     * feature is a codec feature name, such as CodecCapabilities.FEATURE_SecurePlayback.
     */
    fun isSecurePlayback(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun isHardwareAccelerated(name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun isSupported(): Boolean
}
