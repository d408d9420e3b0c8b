package audiosource

/** An error of an audio source after it started. */
class AudioSourceException(message: String?, cause: Throwable?) : Exception(message, cause)
