package naming

/** Names of the unboxed encoder-session states (value 0 is null). */
object StateNames {
    /**
     * Order matters: index is state minus 1.
     */
    private val names = arrayOf("NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED")

    /**
     * State 1 gives NOT_INITIALIZED; values outside 0..5 throw ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun name(state: Int): String = if(state == 0) "null" else names[state - 1]
}
