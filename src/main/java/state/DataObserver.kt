package state

/** Observes an observable's data; the app supplies it. */
interface DataObserver {
    fun onNewData(value: Any?)

    /**
     * Errors come through here, apart from data, whose value may be null.
     */
    fun onError(error: Throwable)
}
