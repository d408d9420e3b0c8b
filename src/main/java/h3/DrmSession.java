package h3;

import android.os.Handler;

/**
 * A DRM session: {@link #b} is its media DRM, {@link #s} the handler of its request thread and
 * {@link #provisionRequest} the provisioning request in flight. {@link #k} fails it, keeping the error and
 * where it came from (1 provisioning, 3 the DRM itself).
 */
public final class DrmSession {
    /** The media DRM: {@link #d} makes a provisioning request. */
    public interface Drm {
        ProvisionRequest d();
    }

    public final Drm b;
    public final Handler s;
    /**
     * Null until a request is set.
     */
    public ProvisionRequest provisionRequest;
    public Exception error;
    public int errorSource;

    public DrmSession(Drm drm, Handler requestHandler) {
        this.b = drm;
        this.s = requestHandler;
    }

    /**
     * Only records the failure, and a later call overwrites both the error and the source.
     */
    public void k(int source, Exception exc) {
        this.error = exc;
        this.errorSource = source;
    }
}
