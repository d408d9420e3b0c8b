package G1

/**
 * Semantics property setters.
 */
object SemanticsSetters {
    const val ROLE = "Role"

    /** Sets the element's role. */
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, role: Int) {
        // This stores the raw role number under "Role", not an AccessibilityRole.
        receiver.e(ROLE, role)
    }
}
