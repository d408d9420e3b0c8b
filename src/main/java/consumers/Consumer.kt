package consumers

/**
 * Takes a value handed on to it.
 */
fun interface Consumer<T> {
    /**
     * The value may be null when T is nullable.
     */
    fun accept(value: T)
}
