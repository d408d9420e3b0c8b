package checks

object Preconditions {
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }
}
