package b4

/**
 * Navigation options being built: the animations in [a], the destination to pop up to [d],
 * whether it is popped too [f] and whether the popped state is saved [g].
 */
class NavOptionsBuilder {
    /** Enter [e], exit [f], pop-enter [g] and pop-exit [h] animation resources; -1 for none. */
    class Anim {
        @JvmField
        var e = -1

        @JvmField
        var f = -1

        @JvmField
        var g = -1

        @JvmField
        var h = -1
    }

    @JvmField
    val a = Anim()

    /**
     * Starts at -1, the same no-value marker the animation fields use.
     */
    @JvmField
    var d = -1

    /**
     * Both flags default to false: the pop-up target is kept and no state is saved.
     */
    @JvmField
    var f = false

    @JvmField
    var g = false
}
