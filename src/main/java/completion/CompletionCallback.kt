package completion

/** Told once whether an operation completed or failed. */
interface CompletionCallback {
    /**
     * The value may be null.
     */
    fun complete(value: Any?)

    /**
     * The error that ended the operation.
     */
    fun fail(error: Throwable)
}
