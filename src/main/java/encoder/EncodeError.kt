package encoder

/** An error the encoder reports to its callback. */
class EncodeError(message: String?, cause: Throwable?) : Exception(message, cause)
