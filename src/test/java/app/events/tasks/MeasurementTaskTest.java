/*
 * Drives MeasurementTask through an AppConfig worker queue to check how per-app configs are
 * written to, replaced in and deleted from the apps table, how cleanup removes stored events, and
 * which engine states and arguments are rejected. A started EventHub and an EventStore share the
 * config. Each task runs on the worker thread, so results can be read straight from the database
 * afterwards. Cleanup behaviour is switched with boolean flags in shared preferences.
 */
package app.events.tasks;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;
import com.google.android.gms.measurement.internal.zzic;
import config.Settings;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final EventStore store = new EventStore(config);
    private final EventHub hub = new EventHub(config, store);
    private final zzic service = new zzic(hub);

    @Before
    public void start() {
        hub.start();
    }

    /**
     * Blocks for up to ten seconds on the posted task and rethrows the task's own exception, so
     * assertThrows sees the original type instead of ExecutionException.
     */
    private void runOnWorker(Runnable task) throws Exception {
        try {
            config.taskQueue.post(task, true).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /**
     * Lists each apps row as app_id, the name or '-', and 1 or 0 for whether processed_at is set.
     * group_concat gives null for an empty table, which the removal check relies on.
     */
    private String apps() {
        return store.database().compileStatement("select group_concat(app_id || ',' || ifnull(name, '-') || ','"
                + " || (processed_at is not null), ';') from apps").simpleQueryForString();
    }

    private long count(String sql) {
        return store.queryLong(sql, null, -1);
    }

    /**
     * Each event carries a long text parameter, so a few hundred rows fill enough database pages
     * for the later page_count comparison to show a shrink.
     */
    private void storeEvents(String appId, long timestamp, int count) {
        Bundle params = new Bundle();
        params.putString("text", "a parameter long enough to fill pages of the database file");
        for (int i = 0; i < count; i++) {
            store.insertEvent(appId, new Event("e", new EventParams(params), "app", timestamp));
        }
    }

    private void cleanUp() throws Exception {
        // Kind 2 is the cleanup run, scoped to app id 'a'.
        runOnWorker(new MeasurementTask(service, new EventConfig("a", null), 2));
    }

    private void setFlag(String name, boolean value) {
        // commit writes synchronously, so the next task sees the flag at once.
        app.getSharedPreferences(Settings.PREFERENCES_NAME, 0).edit().putBoolean(name, value).commit();
    }

    @Test
    public void configsAreProcessedReplacedAndRemoved() throws Exception {
        // Kind 1 stores the config and marks it processed. Kind 3 replaces the name and leaves
        // processed_at unset. Kind 0 deletes the row.
        runOnWorker(new MeasurementTask(service, new EventConfig("a", "first"), 1));
        assertEquals("a,first,1", apps());
        runOnWorker(new MeasurementTask(service, new EventConfig("a", "second"), 3));
        assertEquals("a,second,0", apps());
        runOnWorker(new MeasurementTask(service, new EventConfig("a", null), 0));
        assertEquals(null, apps());
    }

    @Test
    public void cleanupDeletesOldEventsThenPacksTheFile() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 200; i++) {
            // Events for 'a' are 31 days old and events for 'b' are current, so the default
            // age-based cleanup is expected to keep only the 'b' rows.
            storeEvents("a", now - 31L * 24 * 3600 * 1000, 1);
            storeEvents("b", now, 1);
        }
        cleanUp();
        assertEquals(200, count("select count(*) from raw_events where app_id='b'"));
        assertEquals(0, count("select count(*) from raw_events where app_id='a'"));
        // The first cleanup only deleted rows. With cleanup_after_delete on, the next run must
        // also shrink the file below the page count taken here.
        long pages = count("pragma page_count");
        setFlag("cleanup_after_delete", true);
        cleanUp();
        assertTrue(count("pragma page_count") < pages);
    }

    @Test
    public void cleanupByAppOnlyWhenEnabled() throws Exception {
        storeEvents("a", System.currentTimeMillis(), 3);
        storeEvents("b", System.currentTimeMillis(), 2);
        // Age-based cleanup is off, so only the per-app path can remove rows. With cleanup_enabled
        // also off, nothing goes. Turning it on removes all three 'a' rows, while 'b' keeps its
        // two.
        setFlag("cleanup_by_age", false);
        setFlag("cleanup_enabled", false);
        cleanUp();
        assertEquals(5, count("select count(*) from raw_events"));
        setFlag("cleanup_enabled", true);
        cleanUp();
        assertEquals(2, count("select count(*) from raw_events where app_id='b'"));
        assertEquals(2, count("select count(*) from raw_events"));
    }

    @Test
    public void engineStateAndArgumentsAreChecked() throws Exception {
        // Run directly off the worker thread, the task throws IllegalStateException. An empty app
        // id is rejected with IllegalArgumentException. Once the hub is marked as not running,
        // even a kind 0 task fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new MeasurementTask(service, new EventConfig("a", null), 3).run());
        assertThrows(IllegalArgumentException.class, () -> runOnWorker(new MeasurementTask(service, new EventConfig("", null), 2)));
        hub.running = false;
        assertThrows(IllegalStateException.class, () -> runOnWorker(new MeasurementTask(service, new EventConfig("a", null), 0)));
    }
}
