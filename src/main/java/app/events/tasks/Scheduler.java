package app.events.tasks;

/**
 * Remembers when the engine's delayed work last ran (elapsed-realtime ms) and how often it ran.
 */
public final class Scheduler extends Component {
    public long lastRunMs;
    public int runs;

    public void recordRun(long elapsedMs) {
        lastRunMs = elapsedMs;
        runs++;
    }

    /**
     * Throws unless called from one of the engine's worker threads.
     */
    public void checkThread() {
        // Any TaskThread passes, the network one included; TaskQueue.assertCurrent admits only the
        // ordinary slot's thread.
        if (!(Thread.currentThread() instanceof TaskThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
