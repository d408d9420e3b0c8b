package G1

/**
 * Semantics property setters.
 */
object s_2 {
    const val ROLE = "Role"

    /** Sets the element's role. */
    @JvmStatic
    fun e(receiver: u_2, role: Int) {
        receiver.e(ROLE, role)
    }
}
