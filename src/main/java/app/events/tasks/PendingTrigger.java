package app.events.tasks;

/**
 * A trigger URI waiting to be registered; once registered, value is stored under key.
 */
public final class PendingTrigger {
    public final String uri;
    public final int key;
    public final long value;

    public PendingTrigger(String uri, int key, long value) {
        this.uri = uri;
        this.key = key;
        this.value = value;
    }
}
