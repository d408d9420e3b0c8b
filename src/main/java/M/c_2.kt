package M

/** Callback of a future: exactly one of the two runs once the future completes. */
interface c_2 {
    fun onSuccess(result: Any?)

    fun onFailure(v1: Throwable)
}
