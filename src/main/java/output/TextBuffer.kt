package output

/** A growing char array that text is written into; the first [size] chars are in use. */
class TextBuffer {
    @JvmField
    var array = CharArray(16)

    @JvmField
    var size = 0

    /** Grows [array] so that [additional] chars fit after the first [oldSize]. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val needed = oldSize + additional
        // Growth at least doubles. At 16 chars, needing 20 gives 32 and needing 40 gives 40.
        if(array.size < needed) array = array.copyOf(maxOf(needed, array.size * 2))
    }

    fun write(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }
}
