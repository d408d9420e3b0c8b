package e0;

/** A buffer handed to an encoder, by its index {@link #a}. */
public final class i_2 {
    public final int a;

    public i_2(int a) {
        this.a = a;
    }
}
