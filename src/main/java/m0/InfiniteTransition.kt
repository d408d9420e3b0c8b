package m0

/** An infinite transition: its animations [a] and whether it is running [b]. */
class InfiniteTransition(@JvmField val b: O0.MutableState) {
    @JvmField
    val a = Q0.MutableVector(arrayOfNulls<InfiniteTransitionAnimation>(16))
}
