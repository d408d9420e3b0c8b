package futures

/** Told how a future ended. */
interface ResultCallback<T> {
    /**
     * T has no bound, so a nullable T lets a null value through.
     */
    fun onSuccess(result: T)

    fun onFailure(e: Throwable)
}
