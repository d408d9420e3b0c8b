package core

/**
 * States stored unboxed as ints, each the enum ordinal plus one, so that 0 stands for a null
 * state.
 */
object States {
    @JvmStatic
    fun ordinal(state: Int): Int {
        // 0 stands for null; for example, a stored 3 gives ordinal 2.
        if(state == 0) throw NullPointerException("State is null.")
        return state - 1
    }
}
