package exo

/** Whether a decoder could be reused for a new format, with the decoder's name. */
class ReuseEvaluation(@JvmField val decoderName: String, @JvmField val result: Int)
