package futures

/**
 * Told how a future ended.
 */
interface TransportListener {
    /**
     * result is nullable; CallbackListener passes future.get() unchanged.
     */
    fun onSuccess(result: Any?)
    fun onFailure(throwable: Throwable)
}
