package score

/**
 * Gives an element a score; higher is better.
 */
fun interface Scorer {
    /**
     * The element may be null, so implementations must handle that case.
     */
    fun score(element: Any?): Int
}
