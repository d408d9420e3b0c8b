/*
 * Names every engine setting and its default. Flag.get ignores the app id, so every app reads the
 * same value from a flag itself.
 */
package app.events.tasks;

/**
 * The engine's settings and their defaults.
 */
public final class Flags {
    /**
     * Private so that this class, which holds only static fields, is never instantiated.
     */
    private Flags() {
    }

    public static final Flag<Boolean> deleteEmptyParams = new Flag<>("delete_empty_params", true);
    public static final Flag<Boolean> backfillParams = new Flag<>("backfill_params", true);
    public static final Flag<Boolean> cleanupEnabled = new Flag<>("cleanup_enabled", true);
    public static final Flag<Boolean> cleanupByAge = new Flag<>("cleanup_by_age", true);
    /**
     * The only boolean here that defaults to off.
     */
    public static final Flag<Boolean> cleanupAfterDelete = new Flag<>("cleanup_after_delete", false);
    public static final Flag<Integer> cleanupBatchCount = new Flag<>("cleanup_batch_count", 10);
    public static final Flag<Integer> cleanupRunCount = new Flag<>("cleanup_run_count", 10);
    /** An upload batch stays under this many bytes and events. */
    public static final Flag<Integer> maxBatchSize = new Flag<>("max_batch_size", 65536);
    public static final Flag<Integer> maxBatchCount = new Flag<>("max_batch_count", 1000);
    /** 30 days in milliseconds. */
    public static final Flag<Long> maxEventAge = new Flag<>("max_event_age", 2592000000L);
}
