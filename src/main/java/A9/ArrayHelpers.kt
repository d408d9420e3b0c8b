package A9

/** Array helpers. */
object ArrayHelpers {
    /** Sets every element of [array] to [value]. */
    @JvmStatic
    fun <T> fill(array: Array<T>, value: T) {
        // An empty array is left unchanged.
        array.fill(value)
    }
}
