package l0

/** The scope of animated content: [targetSizeMap] maps each content state to the state of its measured size. */
class AnimatedContentScope {
    /** Size states by content state; [e] reads one, null when that state was never measured. */
    class SizeMap : HashMap<Any?, O0.State>() {
        /**
         * Null both for a state never measured and for one mapped to null.
         */
        fun e(state: Any?): O0.State? = get(state)
    }

    @JvmField
    val targetSizeMap = SizeMap()
}
