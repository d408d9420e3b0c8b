package e0;

/** A buffer handed to an encoder, by its index {@link #index}. */
public final class EncoderBuffer {
    /**
     * No equals or hashCode, so buffers with equal index stay distinct.
     */
    public final int index;

    public EncoderBuffer(int index) {
        this.index = index;
    }
}
