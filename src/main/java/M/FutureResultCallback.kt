package M

/** Callback of a future: exactly one of the two runs once the future completes. */
interface FutureResultCallback {
    /**
     * result is null when the future completed with null.
     */
    fun onSuccess(result: Any?)

    fun onFailure(v1: Throwable)
}
