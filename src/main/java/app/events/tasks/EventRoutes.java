package app.events.tasks;

/**
 * The log route of each android.util.Log priority: 1 info, 2 error, 3 warning, 4 debug, 5 verbose.
 */
public final class EventRoutes {
    /**
     * Indexed by priority, from VERBOSE (2) to ASSERT (7); indexes 0 and 1 match no level. E.g.
     * Log.WARN, 5, maps to 3.
     */
    public static final int[] levelRoutes = {5, 5, 5, 4, 1, 3, 2, 2};

    private EventRoutes() {
    }
}
