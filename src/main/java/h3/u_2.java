package h3;

/** A DRM provisioning request: the {@link #a} data to post to the server {@link #b}. */
public final class u_2 {
    public final byte[] a;
    public final String b;

    public u_2(byte[] a, String b) {
        this.a = a;
        this.b = b;
    }
}
