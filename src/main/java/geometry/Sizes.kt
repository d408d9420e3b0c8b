package geometry

/**
 * Reads a size packed by util.Packing.
 */
object Sizes {
    /**
     * The width sits in the high 32 bits and the height in the low 32.
     */
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits(size.toInt())
}
