package h3;

/**
 * A request handed to the DRM request thread: its {@link #a} id, whether it may be retried
 * ({@link #b}), when it started ({@link #c}, elapsed realtime) and the request {@link #d}.
 */
public final class DrmRequestTask {
    public final long a;
    public final boolean b;
    public final long c;
    public final Object d;

    public DrmRequestTask(long a, boolean b, long c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
