package app.events.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import clock.TimeSource;
import config.Settings;

/**
 * The measurement engine: owns the event store, keeps the app configs and cleans up old events.
 * Its work runs on the config's TaskQueue worker thread.
 */
public class EventHub implements EventProcessor {
    /** Rows one cleanup batch deletes at most. */
    public static final int CLEANUP_BATCH_SIZE = 1000;

    public final AppConfig config;
    public final EventStore store;
    public boolean running;
    /** Event-rule configs by app id and the evaluators built from them; none is loaded from elsewhere. */
    public final ConfigRepository configStore = new ConfigRepository(appId -> null);
    public final MeasurementUtils utils = new MeasurementUtils();

    public EventHub(AppConfig config, EventStore store) {
        this.config = config;
        this.store = store;
    }

    public void start() {
        // The database is opened here; until then every store.database() call returns null.
        store.initialize();
        configStore.initialize();
        utils.initialize();
        // Set last, so processEvent keeps throwing until every part has initialized, and stays
        // false if any initialize above throws.
        running = true;
    }

    public void checkRunning() {
        if (!running) {
            throw new IllegalStateException("Measurement engine is not running");
        }
    }

    public void checkInit() {
        checkInitialized(store);
    }

    public static void checkInitialized(Component component) {
        AppConfig.ensureInitialized(component);
    }

    public TaskQueue executor() {
        return config.taskQueue;
    }

    public Settings settings() {
        return config.settings;
    }

    public TimeSource clock() {
        return config.clock;
    }

    public void removeConfig(EventConfig config) {
        // Removes only the apps row; the app's events and properties stay stored.
        store.database().delete("apps", "app_id=?", new String[] {config.appId});
    }

    /**
     * Merges the config into the stored one: fields it does not carry, such as the processed time,
     * are kept.
     */
    public void updateConfig(EventConfig config) {
        ContentValues key = new ContentValues();
        key.put("app_id", config.appId);
        // Inserts a bare row only when the app id is new, so the update below leaves processed_at
        // untouched. Replacing the row instead would clear processed_at.
        store.database().insertWithOnConflict("apps", null, key, SQLiteDatabase.CONFLICT_IGNORE);
        ContentValues values = new ContentValues();
        values.put("name", config.name);
        store.database().update("apps", values, "app_id=?", new String[] {config.appId});
    }

    /**
     * Stores the config and stamps the time it was processed.
     */
    public void processConfig(EventConfig config) {
        updateConfig(config);
        ContentValues values = new ContentValues();
        // Wall-clock time from System, not from clock(), so it may not line up with event
        // timestamps taken from that clock.
        values.put("processed_at", System.currentTimeMillis());
        store.database().update("apps", values, "app_id=?", new String[] {config.appId});
    }

    /**
     * Deletes one batch, oldest first: events older than cutoffMs or, with an app id, that app's
     * events. True when anything was deleted.
     */
    public boolean deleteEventsBefore(long cutoffMs, String appId) {
        // With an app id the cutoff is not used: that app's events go regardless of age.
        String filter = appId == null ? "timestamp < ?" : "app_id = ?";
        String argument = appId == null ? String.valueOf(cutoffMs) : appId;
        // The subquery caps one call at CLEANUP_BATCH_SIZE rows, so callers repeat while it
        // returns true. E.g. 2500 matching rows take calls deleting 1000, 1000 and 500, and a
        // fourth call returns false.
        int deleted = store.database().delete("raw_events", "rowid in (select rowid from raw_events where " + filter
                + " order by timestamp limit " + CLEANUP_BATCH_SIZE + ")", new String[] {argument});
        return deleted > 0;
    }

    /**
     * Rewrites the database file so pages left part-empty by deletes are packed together.
     */
    public void cleanup() {
        // VACUUM cannot run inside an open transaction, and it rewrites the whole file, so its
        // cost grows with the store.
        store.database().execSQL("VACUUM");
    }

    public final EventFactory eventFactory = new EventFactory();

    public EventFactory eventFactory() {
        return eventFactory;
    }

    /**
     * Stores the event under the app id.
     */
    public void processEvent(Event event, String appId) {
        // Throws before storing while start() has not finished; handleEvent stores without this
        // check.
        checkRunning();
        store.insertEvent(appId, event);
    }

    public Logger logger() {
        AppConfig.ensureInitialized(config.logger);
        return config.logger;
    }

    public void checkOnWorkerThread() {
        config.taskQueue.assertCurrent();
    }

    /**
     * Stores the event under appId, or the app's own package when null.
     */
    public void handleEvent(Event event, String appId) {
        // A null app id falls back to the package name, as raw_events.app_id is NOT NULL and the
        // insert would throw.
        store.insertEvent(appId == null ? config.packageName : appId, event);
    }

    public void setUserProperty(UserProperty property, EventConfig config) {
        putProperty("user_properties", config.appId, property);
    }

    public void clearUserProperty(String name, EventConfig config) {
        store.database().delete("user_properties", "app_id=? and name=?", new String[] {config.appId, name});
    }

    public void setConditionalProperty(ConditionalProperty property, EventConfig config) {
        // Stored under the provider's name, the same name clearConditionalProperty deletes by.
        putProperty("conditional_properties", config.appId, property.provider);
    }

    public void clearConditionalProperty(ConditionalProperty property, EventConfig config) {
        store.database().delete("conditional_properties", "app_id=? and name=?",
                new String[] {config.appId, property.provider.name});
    }

    private void putProperty(String table, String appId, UserProperty property) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", property.name);
        // Kept as text whatever the value's type, matching the TEXT column.
        values.put("value", String.valueOf(property.value()));
        // CONFLICT_REPLACE on the (app_id, name) key keeps one row per property: a repeated name
        // overwrites the earlier value.
        store.database().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
