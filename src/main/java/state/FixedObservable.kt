package state

/** An observable whose value never changes; [holder] keeps it. */
class FixedObservable(value: Any?) {
    /**
     * The value is set from the start, so reading holder never computes anything.
     */
    @JvmField val holder: Lazy<Any?> = lazyOf(value)
}
