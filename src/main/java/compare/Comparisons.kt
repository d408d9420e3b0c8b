package compare

/**
 * Forwards to the Kotlin standard library so Java callers can call it statically.
 */
object Comparisons {
    /**
     * Natural order, with null before any value.
     */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
