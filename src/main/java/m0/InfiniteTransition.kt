package m0

/** An infinite transition: its [animations] and whether it [isRunning]. */
class InfiniteTransition(@JvmField val isRunning: O0.MutableState) {
    /**
     * The backing array starts with 16 empty slots.
     */
    @JvmField
    val animations = Q0.MutableVector(arrayOfNulls<InfiniteTransitionAnimation>(16))
}
