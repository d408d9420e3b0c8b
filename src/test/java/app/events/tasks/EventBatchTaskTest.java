/*
 * Checks EventBatchTask, which stores or deletes an app's default event parameters and, under
 * conditions, merges them into events already stored. Each run builds a task around a service
 * bound to the started hub, then the test reads the default_event_params and raw_events tables
 * back as text. Kind 0 always merges into existing events; kind 1 merges only into a recent
 * first-open event with no other events, and deletion on an empty bundle also depends on a
 * preference.
 */
package app.events.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.measurement.internal.zzic;
import config.Settings;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventBatchTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final EventStore store = new EventStore(config);
    private final EventHub hub = new EventHub(config, store);

    @Before
    public void start() {
        hub.start();
    }

    private void run(int kind, String appId, Bundle params) {
        EventBatchTask task = new EventBatchTask(kind);
        task.service = new zzic(hub);
        task.appId = appId;
        task.params = params;
        task.run();
    }

    private void storeEvent(String appId, String name, long timestamp, Bundle params) {
        store.insertEvent(appId, new Event(name, new EventParams(params), "auto", timestamp));
    }

    private String defaults(String appId) {
        // group_concat over no rows yields SQL null, which String.valueOf turns into "null".
        SQLiteStatement query = store.database().compileStatement("select group_concat(parameters) from default_event_params where app_id=?");
        query.bindString(1, appId);
        return String.valueOf(query.simpleQueryForString());
    }

    /**
     * Defaults come first, then each stored event's params in insertion order, space-separated.
     */
    private String stored(String appId) {
        StringBuilder text = new StringBuilder(defaults(appId));
        try (Cursor cursor = store.database().rawQuery("select params from raw_events where app_id=? order by rowid", new String[] {appId})) {
            while (cursor.moveToNext()) {
                text.append(" ").append(cursor.getString(0));
            }
        }
        return text.toString();
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void kindZeroStoresThenRecordsAndEmptyDeletes() {
        storeEvent("a", "_f", 1000L, bundle("x", "own"));
        Bundle params = bundle("x", "default");
        params.putString("y", "d");
        run(0, "a", params);
        // Defaults are stored as given, and the event's own x wins over the default while y is
        // added.
        assertEquals("{\"x\":\"default\",\"y\":\"d\"} {\"x\":\"own\",\"y\":\"d\"}", stored("a"));
        // An empty bundle deletes the defaults; the already merged event keeps its params.
        run(0, "a", new Bundle());
        assertEquals("null {\"x\":\"own\",\"y\":\"d\"}", stored("a"));
    }

    @Test
    public void backfillOnlyRightAfterFirstOpenWithNoOtherEvents() {
        long now = System.currentTimeMillis();
        // Events aged 5 and 20 seconds bracket the backfill window; the busy app also has a later
        // non-first-open event.
        storeEvent("recent", "_f", now - 5_000, new Bundle());
        storeEvent("old", "_f", now - 20_000, new Bundle());
        storeEvent("busy", "_f", now - 5_000, new Bundle());
        storeEvent("busy", "purchase", now - 4_000, new Bundle());
        for (String appId : Arrays.asList("recent", "old", "busy")) {
            run(1, appId, bundle("y", "d"));
        }
        // Only the recent first-open event with nothing after it receives the backfilled y.
        assertEquals("{\"y\":\"d\"} {\"y\":\"d\"}", stored("recent"));
        assertEquals("{\"y\":\"d\"} {}", stored("old"));
        assertEquals("{\"y\":\"d\"} {} {}", stored("busy"));
    }

    @Test
    public void emptyBundleDeletesOnlyWithBothFlags() {
        run(1, "a", bundle("y", "d"));
        // With the preference false, an empty bundle replaces the defaults with an empty object
        // instead of deleting them.
        app.getSharedPreferences(Settings.PREFERENCES_NAME, 0).edit().putBoolean("backfill_params", false).commit();
        run(1, "a", new Bundle());
        assertEquals("{}", stored("a"));
        app.getSharedPreferences(Settings.PREFERENCES_NAME, 0).edit().putBoolean("backfill_params", true).commit();
        // With the preference true, the same empty bundle deletes the row, so the query gives
        // null.
        run(1, "a", new Bundle());
        assertEquals("null", stored("a"));
    }

    @Test
    public void databaseErrorDuringBackfillIsLogged() {
        // Dropping raw_events makes the backfill check fail after the defaults were saved.
        store.database().execSQL("drop table raw_events");
        run(1, "a", bundle("y", "d"));
        assertEquals("{\"y\":\"d\"}", defaults("a"));
        // Only the prefix before the first colon is compared, since the rest of the warning
        // carries the database error text.
        assertEquals("Error checking backfill conditions", DataCollectionTaskTest.logs("Measurement", Log.WARN).get(0).split(":")[0]);
    }
}
