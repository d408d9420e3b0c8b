package e0;

/** The callbacks of an encoder's buffers; {@link #k} is the encoder they report to. */
public final class BufferCallbacks {
    public final Encoder k;

    public BufferCallbacks(Encoder encoder) {
        this.k = encoder;
    }
}
