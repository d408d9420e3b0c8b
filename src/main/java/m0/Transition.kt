package m0

/**
 * A transition from [current] to [target]: its animations [i] and child transitions [j].
 */
class Transition(@JvmField var current: Any?, @JvmField var target: Any?) {
    @JvmField
    val i = ArrayList<TransitionAnimation>()

    @JvmField
    val j = ArrayList<Transition>()

    /** Ends the transition: it, its animations and its children all reach their targets. */
    fun a() {
        current = target
        i.forEach { it.value = it.target }
        j.forEach { it.a() }
    }
}
