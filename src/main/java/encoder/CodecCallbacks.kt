package encoder

/** The codec callbacks of [encoder]. */
class CodecCallbacks(@JvmField val encoder: MediaEncoder)
