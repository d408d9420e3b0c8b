package result

/** Receives the parsed result of a launched request. */
fun interface ResultCallback {
    /**
     * result is whatever the contract parsed, and may be null.
     */
    fun onResult(result: Any?)
}
