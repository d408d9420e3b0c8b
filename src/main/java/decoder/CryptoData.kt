package decoder

import android.media.MediaCodec

/**
 * The encryption details of one sample, in the form the codec takes.
 */
class CryptoData(@JvmField val cryptoInfo: MediaCodec.CryptoInfo)
