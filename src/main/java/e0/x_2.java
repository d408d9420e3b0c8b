package e0;

/** The callbacks of an encoder's buffers; {@link #k} is the encoder they report to. */
public final class x_2 {
    public final z_2 k;

    public x_2(z_2 encoder) {
        this.k = encoder;
    }
}
