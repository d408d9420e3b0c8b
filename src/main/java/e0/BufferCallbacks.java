package e0;

/** The callbacks of an encoder's buffers; {@link #encoder} is the encoder they report to. */
public final class BufferCallbacks {
    /**
     * Final, so these callbacks report to one encoder for their whole life.
     */
    public final Encoder encoder;

    public BufferCallbacks(Encoder encoder) {
        this.encoder = encoder;
    }
}
