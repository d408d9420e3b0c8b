/*
 * Returns the reference unchanged, or throws NullPointerException with the message when it is
 * null.
 */
package gmscommon

object Checks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: String): T =
        reference ?: throw NullPointerException(message)
}
