/*
 * Exercises OutcomeEventCache in several roles, each chosen by the constructor used and by what is
 * assigned to its name, timestamps, events and store fields. The roles are: batching encoded
 * events under time, size and count limits; stopping scheduled work after a timeout; resetting a
 * window of values kept in shared preferences; and reporting the result of an outcome request.
 * Background saves run on named threads, which the tests join before reading preferences.
 */
package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.*;
import callbacks.OutcomeCallback;
import com.google.android.gms.internal.measurement.*;
import com.onesignal.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import launch.WorkLauncher;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import outcomes.OutcomeRequest;
import work.StartToken;

@RunWith(RobolectricTestRunner.class)
public class OutcomeEventCacheTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("OneSignal", 0);
    private final List<Object> results = new ArrayList<>();

    @Test
    public void batchTakesOneHourUnderTheLimits() {
        MeasurementHost host = new MeasurementHost();
        host.initialize();
        OutcomeEventCache cache = new OutcomeEventCache(host);
        long hour = 3_600_000L;
        // A batch spans under one hour from its first timestamp, so 2*hour-1 is accepted and
        // 2*hour is refused. The large payload is refused because of its size. The two accepted
        // entries total 200 bytes and keep both timestamps.
        assertTrue(cache.addEvent(1, new EncodedEvent(hour, new byte[100])));
        assertTrue(cache.addEvent(2, new EncodedEvent(2 * hour - 1, new byte[100])));
        assertFalse(cache.addEvent(3, new EncodedEvent(2 * hour, new byte[1])));
        assertFalse(cache.addEvent(4, new EncodedEvent(hour, new byte[65336])));
        assertEquals(List.of(200L, List.of(1L, 2L)), List.of(cache.totalSize, cache.timestamps));
        // The loop fills the batch up to its count limit, after which the next add is refused and
        // the events list holds 1000 entries.
        for (int i = 2; i < 999; i++) assertTrue(cache.addEvent(i, new EncodedEvent(hour, new byte[1])));
        assertFalse(cache.addEvent(999, new EncodedEvent(hour, new byte[1])));
        assertEquals(1000, ((List<?>) cache.events).size());
    }

    @Test
    public void timeLimiterStopsScheduledWork() throws Exception {
        ExecutorService executor = Executors.newFixedThreadPool(2);
        WorkLauncher launcher = new WorkLauncher(executor);
        // Built with a main-looper timeout scheduler, a launcher and 1000 ms, the cache stops each
        // scheduled token's work when the timeout passes, unless cancel came first.
        var cache = new OutcomeEventCache(new TimeoutScheduler(new Handler(Looper.getMainLooper())), launcher, 1000);
        StartToken late = new StartToken("a"), cancelled = new StartToken("b");
        for (StartToken t : List.of(late, cancelled))
            launcher.startWork(t, () -> { try { Thread.sleep(60_000); } catch (InterruptedException e) { } });
        cache.schedule(late); cache.schedule(cancelled); cache.cancel(cancelled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The token that timed out gets stop reason 3, and the cancelled one stays at -1.
        assertEquals(List.of(3, -1), List.of(late.stopReason, cancelled.stopReason));
        executor.shutdownNow();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void clearCacheResetsTheWindow() {
        prefs.edit().putLong("start", 1).putLong("count", 5).putLong("value", 7).commit();
        SettingsStore store = new SettingsStore(prefs);
        OutcomeEventCache cache = new OutcomeEventCache(store);
        cache.name = "start"; cache.timestamps = "count"; cache.events = "value";
        // Before the store is initialized, clearCache throws. Afterwards it removes the keys named
        // by timestamps and events and writes a later start time under the key named by name.
        assertThrows(IllegalStateException.class, cache::clearCache);
        store.initialize();
        cache.clearCache();
        assertEquals(Set.of("start"), prefs.getAll().keySet());
        assertTrue(prefs.getLong("start", 0) > 1);
    }

    /**
     * Builds the cache in its outcome-reporting role. The store gets an anonymous listener whose j
     * call is recorded, and the callback records the session plus the notification ids, or null
     * when it receives no event.
     */
    private OutcomeEventCache send(String name, OutcomeRequest.Source source) {
        OneSignal.init(RuntimeEnvironment.getApplication());
        OutcomeEventCache cache = new OutcomeEventCache();
        cache.store = new R0_2() {
            public void onComplete(boolean g) { }
            public void j() { results.add("j " + name); }
        };
        cache.name = name; cache.timestamps = new OutcomeRequest(name, source);
        cache.events = (OutcomeCallback) event -> results.add(event == null ? null : event.session + event.notificationIds);
        return cache;
    }

    /**
     * Waits up to five seconds for each thread with the given name, so that its preference writes
     * finish before the assertions read them.
     */
    private static void join(String name) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals(name)) t.join(5000);
    }

    @Test
    public void successSavesUniqueNotificationsAndCallsBack() throws Exception {
        // Successful sends merge the direct and indirect notification ids of one outcome name into
        // a single set. An outcome with no source goes through the store's j call and then reports
        // unattributed with an empty id list.
        send("buy", new OutcomeRequest.Source(List.of("n1"), null)).onSuccess();
        send("buy", new OutcomeRequest.Source(null, List.of("n2"))).onSuccess();
        join("OS_SAVE_UNIQUE_OUTCOME_NOTIFICATIONS");
        send("visit", null).onSuccess();
        assertEquals(Set.of("n1", "n2"), prefs.getStringSet("unique_outcome.buy", null));
        assertEquals(List.of("direct[n1]", "indirect[n2]", "j visit", "unattributed[]"), results);
    }

    @Test
    public void failureCachesTheOutcomeAndCallsBackNull() throws Exception {
        // On failure, the outcome is saved as JSON under cached_outcomes on its own thread, and
        // the callback receives null.
        send("buy", new OutcomeRequest.Source(List.of("n1"), null)).onFailure(500, "down");
        join("OS_SAVE_OUTCOMES");
        assertEquals(Collections.singletonList(null), results);
        JSONObject cached = new JSONObject(prefs.getStringSet("cached_outcomes", null).iterator().next());
        assertEquals("buy [\"n1\"]", cached.getString("name") + " " + cached.get("direct"));
    }
}
