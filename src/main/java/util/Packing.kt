package util

/**
 * Two floats in one long: the first in the high 32 bits, the second in the low 32 bits.
 */
object Packing {
    /**
     * Example: packSize(1f, 2f) is 0x3F80000040000000; the mask keeps height's bits out of the
     * high half.
     */
    @JvmStatic
    fun packSize(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
