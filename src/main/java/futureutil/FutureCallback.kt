package futureutil

/** Receives the outcome of a future. */
interface FutureCallback {
    fun onSuccess(result: Any?)

    fun onFailure(t: Throwable)
}
