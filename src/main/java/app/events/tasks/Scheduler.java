package app.events.tasks;

/**
 * Remembers when the engine's delayed work last ran (elapsed-realtime ms) and how often it ran.
 */
public final class Scheduler {
    public long lastRunMs;
    public int runs;

    public void recordRun(long elapsedMs) {
        lastRunMs = elapsedMs;
        runs++;
    }
}
