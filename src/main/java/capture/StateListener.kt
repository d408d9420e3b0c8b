package capture

/** Receives each new value of an observed state, or its error. */
interface StateListener {
    fun onNewData(value: Any?)

    /**
     * t is non-null; errors arrive here rather than as onNewData values.
     */
    fun onError(t: Throwable)
}
