package I1

/** A text range packed in one long ([a]): start in the high half, end in the low half. */
class PackedTextRange(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is PackedTextRange && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = g(a)

    companion object {
        // An arithmetic shift of the high half; for example 0x00000002_00000005 gives start 2.
        private fun start(packed: Long): Int = (packed shr 32).toInt()

        // toInt keeps the low 32 bits, so the same packed value gives end 5.
        private fun end(packed: Long): Int = packed.toInt()

        /** Whether two packed ranges are the same. */
        @JvmStatic
        fun a(first: Long, second: Long): Boolean = first == second

        /** Whether the range is empty (start equals end). */
        @JvmStatic
        fun b(packed: Long): Boolean = start(packed) == end(packed)

        /** The larger end of the range. */
        @JvmStatic
        fun d(packed: Long): Int = maxOf(start(packed), end(packed))

        /** The smaller end of the range. */
        @JvmStatic
        fun e(packed: Long): Int = minOf(start(packed), end(packed))

        /** Whether the range runs backwards (start after end). */
        @JvmStatic
        fun f(packed: Long): Boolean = start(packed) > end(packed)

        // Start and end print as stored, so a backwards range shows as, for example, TextRange(5,
        // 2).
        @JvmStatic
        fun g(packed: Long): String = "TextRange(" + start(packed) + ", " + end(packed) + ")"
    }
}
