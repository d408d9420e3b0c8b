package app.events.tasks;

/**
 * Adds up engagement time: the time between track calls (elapsed-realtime ms).
 */
public class SessionTracker {
    public final ServiceComponent owner;
    public long lastTrackedMs;
    public long engagedMs;

    public SessionTracker(ServiceComponent owner, long startMs) {
        this.owner = owner;
        this.lastTrackedMs = startMs;
    }

    /**
     * Adds the time since the last call, unless it was spent in the background; with report the
     * sum is logged and starts again from zero.
     */
    public void track(long elapsedMs, boolean report, boolean background) {
        if (!background) {
            // A background gap still moves lastTrackedMs, so it is skipped rather than counted
            // later. Example: last at 1000, call at 4000 adds 3000.
            engagedMs += elapsedMs - lastTrackedMs;
        }
        lastTrackedMs = elapsedMs;
        if (report) {
            ((AppConfig) owner.target).logger.verbose.logValue(engagedMs, "Engagement time, ms");
            // Cleared only after the sum is logged.
            engagedMs = 0;
        }
    }

    /** Drops the engagement time counted so far and counts again from now. */
    public void resetSession() {
        engagedMs = 0;
        // Uses elapsed realtime, so the times passed to track must come from the same clock.
        lastTrackedMs = android.os.SystemClock.elapsedRealtime();
    }
}
