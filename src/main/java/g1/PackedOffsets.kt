package g1

/** Offsets packed as two floats in a long: x in the high half, y in the low half. */
object PackedOffsets {
    /**
     * The high 32 bits are x's float bits, so 0x3F800000_40000000 gives x 1.0.
     */
    @JvmStatic
    fun x(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    /**
     * toInt keeps the low 32 bits, so the same example gives y 2.0.
     */
    @JvmStatic
    fun y(offset: Long): Float = Float.fromBits(offset.toInt())

    /** [offset] scaled by [factor]. */
    @JvmStatic
    fun times(offset: Long, factor: Float): Long = K.q_2.f(x(offset) * factor, y(offset) * factor)

    /** A copy of [offset]: bit 1 of [mask] keeps its x and sets y to [value], bit 2 keeps y and sets x. */
    @JvmStatic
    fun copy(value: Float, mask: Int, offset: Long): Long =
        if (mask and 1 != 0) K.q_2.f(x(offset), value) else K.q_2.f(value, y(offset))
}
