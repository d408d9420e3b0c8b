package app.binary

/** An immutable byte string, such as an encoded path. */
class Bytes(@JvmField val data: ByteArray) {
    /** The text these bytes were made from, kept so that [utf8] need not decode them again. */
    @JvmField
    var cachedUtf8: String? = null

    fun size(): Int = data.size

    fun utf8(): String {
        // The first call decodes and caches; later calls return the cached text.
        val text = cachedUtf8 ?: String(data, Charsets.UTF_8)
        cachedUtf8 = text
        return text
    }

    companion object {
        @JvmField
        val EMPTY = Bytes(ByteArray(0))

        /** The last index where [other] occurs in [bytes], or -1. */
        @JvmStatic
        fun lastIndexOf(bytes: Bytes, other: Bytes): Int {
            // Starts at size minus other's size: an empty other matches at the end, a longer one
            // gives -1. For "a/b/c" and "/" the result is 3.
            search@ for (start in bytes.data.size - other.data.size downTo 0) {
                for (i in other.data.indices) {
                    if (bytes.data[start + i] != other.data[i]) {
                        continue@search
                    }
                }
                return start
            }
            return -1
        }

        /** The bytes from [beginIndex] to [endIndex]; bit 2 of [mask] takes the end as the last byte. */
        @JvmStatic
        fun substring(bytes: Bytes, beginIndex: Int, endIndex: Int, mask: Int): Bytes {
            // With (mask and 2) set, endIndex is ignored and the copy runs to the last byte;
            // copyOfRange throws if beginIndex is past the end.
            val end = if (mask and 2 != 0) bytes.data.size else endIndex
            return Bytes(bytes.data.copyOfRange(beginIndex, end))
        }
    }
}
