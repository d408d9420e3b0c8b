package app.binary

/** Checks ranges inside arrays. */
object Bounds {
    /** Throws when [count] bytes from [offset] do not fit in [size]. */
    @JvmStatic
    fun checkRange(size: Int, offset: Int, count: Int) {
        // Subtracting avoids overflowing offset + count; with size 10 and offset 4, count may be
        // at most 6.
        if (offset < 0 || count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset count=$count")
        }
    }
}
