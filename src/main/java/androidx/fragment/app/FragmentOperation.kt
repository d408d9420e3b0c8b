package androidx.fragment.app

/** A fragment operation ([fragment] is its fragment); it completes once its last effect does. */
class FragmentOperation(@JvmField val fragment: Fragment) {
    /** Effects still running. */
    @JvmField
    val effects = LinkedHashSet<Any>()

    @JvmField
    var complete = false

    /** Completes [effect]. */
    fun c(effect: Any) {
        // Only removing a tracked effect can complete the operation; an unknown effect changes
        // nothing.
        if(effects.remove(effect) && effects.isEmpty()) complete = true
    }
}
