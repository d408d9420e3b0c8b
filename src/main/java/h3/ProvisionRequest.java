package h3;

/** A DRM provisioning request: the {@link #a} data to post to the server {@link #b}. */
public final class ProvisionRequest {
    public final byte[] a;
    public final String b;

    public ProvisionRequest(byte[] a, String b) {
        this.a = a;
        this.b = b;
    }
}
