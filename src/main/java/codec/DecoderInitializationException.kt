package codec

/** A decoder could not be created; [diagnosticInfo] is the platform's. */
class DecoderInitializationException(message: String?, @JvmField val diagnosticInfo: String?) : Exception(message)
