package q6

/** Packs offsets. */
object IntOffsetPacking {
    /** [x] and [y] packed into one long: x in the high half, y in the low half. */
    @JvmStatic
    fun a(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
