/*
 * Throws a bare IllegalArgumentException on a false condition; null checks go to
 * validation.Checks.
 */
package checks

object Preconditions {
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = validation.Checks.checkNotNull<T>(reference)
}
