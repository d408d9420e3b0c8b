package boxes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;

/**
 * An MP4 box: a 32-bit big-endian size, a four-letter type, then the payload.
 */
public class Mp4Box {
    public final String type;
    public final byte[] payload;

    public Mp4Box(String type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public long getSize() {
        // The header is 4 size bytes plus 4 type bytes: a 10-byte payload gives 18.
        return 8 + payload.length;
    }

    /**
     * Writes the whole box to the channel.
     */
    public void getBox(WritableByteChannel channel) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate((int) getSize());
        // flip readies the buffer for writing from position 0.
        buffer.putInt((int) getSize()).put(type.getBytes(StandardCharsets.US_ASCII)).put(payload).flip();
        // A channel may write only part of the buffer, so loop until it is drained.
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
    }

    @Override
    public String toString() {
        return type;
    }
}
