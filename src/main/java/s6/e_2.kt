package s6

/** Argument checks. */
object e_2 {
    /** Throws an IllegalArgumentException with [message]. */
    @JvmStatic
    fun R(message: String) {
        throw IllegalArgumentException(message)
    }
}
