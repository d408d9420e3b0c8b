package K1

/**
 * A gap buffer: the text sits in [buffer] around a gap at the last edit point, so edits near one
 * another move few characters. The (marker, kind) form only records its [kind] and holds no text.
 */
class GapBuffer(marker: Byte, @JvmField val kind: Int) {
    private var buffer = CharArray(0)
    private var gapStart = 0
    private var gapEnd = 0

    constructor(text: String) : this(0.toByte(), 0) {
        // The 16 spare slots form the first gap, so short inserts need no growth.
        buffer = CharArray(text.length + 16)
        text.toCharArray(buffer, 0, 0, text.length)
        gapStart = text.length
        gapEnd = buffer.size
    }

    /** The length of the text. */
    fun e(): Int = buffer.size - (gapEnd - gapStart)

    /** Replaces the characters from [start] to [end] with [text]. */
    fun replace(start: Int, end: Int, text: String) {
        // end may equal the length, so an empty range at the very end is allowed for appending.
        require(start in 0..end && end <= e()) { "Invalid range $start..$end for length ${e()}" }
        // With the gap at start, the characters from start to end sit right after it.
        moveGap(start)
        // The removed characters join the gap.
        gapEnd += end - start
        val free = gapEnd - gapStart
        if (free < text.length) {
            // Grows by the shortfall plus 16; for example, 20 slots with 3 free and 10 to insert
            // gives 20 + 10 - 3 + 16 = 43.
            val grown = CharArray(buffer.size + text.length - free + 16)
            val tail = buffer.size - gapEnd
            System.arraycopy(buffer, 0, grown, 0, gapStart)
            // The tail moves to the end of the new array, so the whole gap lies in between.
            System.arraycopy(buffer, gapEnd, grown, grown.size - tail, tail)
            gapEnd = grown.size - tail
            buffer = grown
        }
        text.toCharArray(buffer, gapStart, 0, text.length)
        gapStart += text.length
    }

    private fun moveGap(position: Int) {
        if (position < gapStart) {
            val count = gapStart - position
            // arraycopy within one array handles the overlap, moving the characters before the gap
            // to its end.
            System.arraycopy(buffer, position, buffer, gapEnd - count, count)
            gapStart -= count
            gapEnd -= count
        } else if (position > gapStart) {
            val count = position - gapStart
            System.arraycopy(buffer, gapEnd, buffer, gapStart, count)
            gapStart += count
            gapEnd += count
        }
    }

    override fun toString(): String = String(buffer, 0, gapStart) + String(buffer, gapEnd, buffer.size - gapEnd)
}
