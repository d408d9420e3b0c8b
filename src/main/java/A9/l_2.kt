package A9

/** Array helpers. */
object l_2 {
    /** Sets every element of [array] to [value]. */
    @JvmStatic
    fun <T> X(array: Array<T>, value: T) {
        array.fill(value)
    }
}
