/*
 * Robolectric tests that run SessionTask against a real AppConfig, EventStore and ServiceHolder,
 * all built on the test application. Kind 0 is run directly and only stores and logs the session
 * timeout. Kind 1 runs on the task queue's worker, where it records the reset time, drops raw
 * events older than that time and clears the app instance id. The new id arrives only after the
 * main looper delivers the service binding and the worker drains what that queued. JUnit builds a
 * fresh instance per test, so every test starts with new config and store objects.
 */
package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.*;
import android.util.Log;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SessionTaskTest {
    /**
     * All four fields share one config, so the preferences and store read in assertions are the
     * same objects the task writes to.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final EventStore store = new EventStore(config);
    private final ServiceHolder holder = new ServiceHolder(config, store);

    @Test
    public void kindZeroStoresTheSessionTimeout() {
        // Calling run() on the test thread needs no queue; 60000 is both the stored timeout and
        // the number in the log line.
        new SessionTask(holder, 60_000L, 0).run();
        assertEquals(60_000L, config.preferences.sessionTimeout.get());
        // Index 0 requires this to be the first verbose line under the Measurement tag.
        assertEquals("Session timeout duration set: 60000", DataCollectionTaskTest.logs("Measurement", Log.VERBOSE).get(0));
    }

    @Test
    public void otherKindsResetDataAndStoreTheServicesAppInstanceId() throws Exception {
        com.google.android.gms.measurement.AppMeasurementService remote =
                Robolectric.setupService(com.google.android.gms.measurement.AppMeasurementService.class);
        ComponentName component = new ComponentName(app.getPackageName(), AppMeasurementService.SERVICE_CLASS);
        // Routes bindService for the local service class name to the fake remote's binder, so the
        // task's connection reaches it.
        shadowOf(app).setComponentNameAndServiceForBindService(component, remote.binder);
        store.initialize();
        // The events at 1000 and 3000 fall on either side of the reset time 2000 used below.
        store.insertEvent("a", new Event("old", new EventParams(new Bundle()), "app", 1_000L));
        store.insertEvent("a", new Event("new", new EventParams(new Bundle()), "app", 3_000L));

        config.taskQueue.post(new SessionTask(holder, 2_000L, 1), true).get(10, TimeUnit.SECONDS);
        assertEquals(2_000L, config.preferences.resetTime.get());
        // After resetting at 2000, only the event at 3000 survives: one row in total, and it is
        // "new".
        assertEquals(1, store.queryLong("select count(*) from raw_events where name='new'", null, -1));
        assertEquals(1, store.queryLong("select count(*) from raw_events", null, -1));
        // Still null here because the service's reply has not been delivered yet.
        assertNull(config.preferences.appInstanceId.get());

        // Idling the main looper delivers the service connection; the empty task posted next waits
        // until worker work queued ahead of it has finished.
        shadowOf(Looper.getMainLooper()).idle();
        config.taskQueue.post(() -> { }, true).get(10, TimeUnit.SECONDS);
        String id = remote.appInstanceIds.get(app.getPackageName());
        // One assertion compares both stored ids; the next line rules out the case where both are
        // null, which would also match.
        assertEquals(id + " " + id, config.preferences.appInstanceId.get() + " " + config.serviceClient().appState.appInstanceId);
        assertNotNull(id);
    }
}
