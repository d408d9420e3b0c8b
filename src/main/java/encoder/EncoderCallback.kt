package encoder

/** Told of the encoder's errors and of its stop. */
interface EncoderCallback {
    /**
     * Errors arrive wrapped as EncodeError, carrying message and cause.
     */
    fun onError(error: EncodeError)

    fun onEncodeStop()
}
