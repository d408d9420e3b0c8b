package G0

/**
 * Gives a position, packed as two floats, when asked.
 */
fun interface OffsetProvider {
    /**
     * Called each time the position is needed; a lambda can implement it.
     */
    fun a(): Long
}
