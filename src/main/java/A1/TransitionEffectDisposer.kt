package A1

/**
 * The dispose handle of an effect: [a] undoes what the effect of [kind] registered for [first]
 * and [second]. 6 completes the transitions of a navigator's entries, 7 removes an infinite
 * animation, 8 a child transition, 9 a deferred animation and 10 an animation from its transition.
 */
class TransitionEffectDisposer(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) {
    fun a() {
        when (kind) {
            6 -> ((first as O0.State).value as Iterable<*>).forEach { (second as c4.TransitionNavigator).onTransitionComplete(it) }
            7 -> {
                val handles = (first as m0.InfiniteTransition).animations
                // Matched by identity, not equals, so an equal but different animation stays
                // registered.
                val index = (0 until handles.size).firstOrNull { handles.content[it] === second }
                if (index != null) {
                    handles.removeAt(index)
                }
            }
            8 -> (first as m0.Transition).transitions.remove(second)
            // When the deferred animation holds no animation, let skips and nothing is removed
            // from the transition.
            9 -> (second as m0.DeferredTransitionAnimation).animation?.let { (first as m0.Transition).animations.remove(it) }
            else -> (first as m0.Transition).animations.remove(second)
        }
    }
}
