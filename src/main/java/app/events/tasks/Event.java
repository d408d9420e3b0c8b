package app.events.tasks;

/**
 * One logged event: its name, parameters, who logged it and when (ms since the epoch).
 */
public final class Event {
    public final String name;
    /**
     * Held as given; this class does not copy it.
     */
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public Event(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
