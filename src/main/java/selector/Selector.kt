package selector

/**
 * Picks the value of an element that an ordering compares.
 */
fun interface Selector {
    /**
     * The value is what the ordering compares, and it may be null.
     */
    operator fun invoke(element: Any?): Any?
}
