package h3;

/** A DRM provisioning request: the {@link #data} to post to the server {@link #defaultUrl}. */
public final class ProvisionRequest {
    /**
     * The array is stored as given, not copied.
     */
    public final byte[] data;
    public final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
