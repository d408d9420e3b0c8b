package U1

/** Offsets packed as x in the high and y in the low half of a long. */
object IntOffsets {
    @JvmStatic
    fun x(offset: Long): Int = (offset shr 32).toInt()

    /**
     * toInt keeps the low 32 bits, so y keeps its sign.
     */
    @JvmStatic
    fun y(offset: Long): Int = offset.toInt()

    /** The sum of two packed offsets. */
    @JvmStatic
    fun plus(first: Long, second: Long): Long = packing.IntPairs.pack(x(first) + x(second), y(first) + y(second))
}
