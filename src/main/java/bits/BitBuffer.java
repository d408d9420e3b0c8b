/*
 * Reads bit fields from a byte array, most significant bit first, through a bit cursor.
 * setPosition and skipBits move the cursor freely; only readBits compares it with byteLimit.
 */
package bits;

/**
 * Reads big-endian bit fields from the first byteLimit bytes of data.
 */
public final class BitBuffer {
    public final byte[] data;
    public final int byteLimit;
    private int bitPosition;

    public BitBuffer(int byteLimit, byte[] data) {
        this.byteLimit = byteLimit;
        this.data = data;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        // The whole read is checked up front, so a rejected read leaves the cursor unmoved.
        if (bitPosition + count > byteLimit * 8) {
            throw new IllegalStateException("Reading past the buffer's end");
        }
        int value = 0;
        for (int index = 0; index < count; index++) {
            // Picks bit (bitPosition & 7) counted from the byte's high end, e.g. position 10 reads
            // the 32s bit of data[1].
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
