package h3;

/**
 * A request handed to the DRM request thread: its id {@link #taskId}, whether it may be retried
 * ({@link #allowRetry}), when it started ({@link #startTimeMs}, elapsed realtime) and the request {@link #request}.
 */
public final class DrmRequestTask {
    public final long taskId;
    /**
     * Tells the request thread whether a failed request may be sent again.
     */
    public final boolean allowRetry;
    /**
     * Elapsed realtime, not wall-clock time, so clock changes don't skew the measured duration.
     */
    public final long startTimeMs;
    public final Object request;

    public DrmRequestTask(long taskId, boolean allowRetry, long startTimeMs, Object request) {
        this.taskId = taskId;
        this.allowRetry = allowRetry;
        this.startTimeMs = startTimeMs;
        this.request = request;
    }
}
