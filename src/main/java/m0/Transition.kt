package m0

/**
 * A transition from [current] to [target]: its [animations] and child [transitions].
 */
class Transition(@JvmField var current: Any?, @JvmField var target: Any?) {
    @JvmField
    val animations = ArrayList<TransitionAnimation>()

    @JvmField
    val transitions = ArrayList<Transition>()

    /** Ends the transition: it, its animations and its children all reach their targets. */
    fun a() {
        current = target
        animations.forEach { it.value = it.target }
        // Children finish recursively, so a whole tree of transitions ends in one call.
        transitions.forEach { it.a() }
    }
}
