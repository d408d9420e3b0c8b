package m0

/** A transition's segment from its initial state [a] to its target state [c]. */
class TransitionSegment(private val initialState: Any?, private val targetState: Any?) {
    fun a(): Any? = initialState

    /**
     * Returns the target state given at construction; it never changes.
     */
    fun c(): Any? = targetState
}
