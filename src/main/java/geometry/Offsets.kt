package geometry

/**
 * Reads an offset packed by util.Packing.
 */
object Offsets {
    /**
     * ushr followed by toInt leaves the high 32 bits as x's float bits.
     */
    @JvmStatic
    fun x(offset: Long): Float = Float.fromBits((offset ushr 32).toInt())

    @JvmStatic
    fun y(offset: Long): Float = Float.fromBits(offset.toInt())
}
