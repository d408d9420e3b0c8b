package K

/** Packs two floats into a long, as velocities and offsets are kept. */
object q_2 {
    /** [x] in the high and [y] in the low half. */
    @JvmStatic
    fun f(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
