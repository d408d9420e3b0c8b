package c4

/** A navigator told when a back stack entry's transition is complete ([onTransitionComplete]); [completed] keeps them. */
class TransitionNavigator {
    @JvmField
    val completed = ArrayList<Any?>()

    fun onTransitionComplete(entry: Any?) {
        // Keeps every entry in arrival order; duplicates and nulls are kept too.
        completed.add(entry)
    }
}
