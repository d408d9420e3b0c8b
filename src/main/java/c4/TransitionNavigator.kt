package c4

/** A navigator told when a back stack entry's transition is complete ([a]); [completed] keeps them. */
class TransitionNavigator {
    @JvmField
    val completed = ArrayList<Any?>()

    fun a(entry: Any?) {
        completed.add(entry)
    }
}
