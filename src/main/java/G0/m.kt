package G0

/**
 * Gives a position, packed as two floats, when asked.
 */
fun interface m {
    fun a(): Long
}
