package app.binary

/** A file path held as bytes. */
class Entry(@JvmField val bytes: Bytes) {
    /** The drive letter of a path such as "C:", or null. */
    fun volumeLetter(): Char? {
        val data = bytes.data
        // Needs two bytes with ':' second, so "C" and "/C" give null.
        if (data.size < 2 || data[1] != ':'.code.toByte()) {
            return null
        }
        // A non-ASCII first byte becomes a char outside both letter ranges, giving null.
        val letter = data[0].toInt().toChar()
        return if (letter in 'a'..'z' || letter in 'A'..'Z') letter else null
    }
}
