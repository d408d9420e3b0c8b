package checks

object Preconditions {
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
