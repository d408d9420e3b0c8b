package media;

/**
 * Reads bytes from a section, from the current position up to the limit.
 */
public final class PacketReader {
    public final byte[] data;
    public int position;
    public final int limit;

    public PacketReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns a signed byte such as -1 into 255.
        return data[position++] & 0xFF;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int bytesLeft() {
        // Goes negative once position passes limit, since skipBytes never clamps.
        return limit - position;
    }

    /** Copies length bytes into target from offset on. */
    public void readBytes(int offset, int length, byte[] target) {
        // Throws before position advances when either range falls outside its array.
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
