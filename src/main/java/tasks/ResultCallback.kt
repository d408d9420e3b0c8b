package tasks

/** Told a call's result or its failure. */
interface ResultCallback {
    fun onSuccess(result: Any?)

    /**
     * Receives the failure; onSuccess gets the result, which may be null.
     */
    fun onFailure(error: Exception)
}
