package codec

/** A decoder failed with a platform error code. */
class DecoderException(message: String?, @JvmField val errorCode: Int) : Exception(message)
