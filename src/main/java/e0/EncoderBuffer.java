package e0;

/** A buffer handed to an encoder, by its index {@link #a}. */
public final class EncoderBuffer {
    public final int a;

    public EncoderBuffer(int a) {
        this.a = a;
    }
}
