package util

/**
 * Reads a byte array from a moving position.
 */
class ByteReader(@JvmField val data: ByteArray) {
    @JvmField
    var position = 0

    fun skip(count: Int) {
        position += count
    }

    /**
     * Masks the byte into 0..255; reading past the end throws ArrayIndexOutOfBoundsException.
     */
    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF
}
