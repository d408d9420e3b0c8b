/*
 * Checks DataCollectionTask, whose integer kind selects what it does with its target and flag.
 * Kind 0 reconciles a requested default collection state with the app config and logs the outcome
 * at different levels; kind 1 clears the task's own flag; kind 2 answers a location request
 * through a callback. Output is checked through Robolectric's captured log and started activities.
 */
package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.util.Log;
import androidx.media3.ui.AspectRatioFrameLayout;
import com.onesignal.OneSignal;
import com.onesignal.R0_2;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final ServiceHolder holder = new ServiceHolder(config, new EventStore(config));

    /**
     * Filters captured log lines by tag and level, returning only the message text;
     * EventBatchTaskTest reuses it.
     */
    static List<String> logs(String tag, int type) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.type == type)
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void newDefaultThatDecidesTheStateUpdatesQuietly() {
        config.defaultDataCollection = true;
        // The stored default is true and the request is false, so the state changes and only a
        // verbose line is logged.
        new DataCollectionTask(0, holder, false).run();
        assertEquals(Boolean.FALSE, config.defaultDataCollection);
        assertEquals(Arrays.asList("Updating data collection state, enabled: false"), logs("Measurement", Log.VERBOSE));
        assertTrue(logs("Measurement", Log.DEBUG).isEmpty());
        assertTrue(logs("Measurement", Log.INFO).isEmpty());
    }

    @Test
    public void sameDefaultAndOverriddenStateAreLogged() {
        // Collection is explicitly enabled while the default already matches the requested false.
        config.collectionEnabled = true;
        config.defaultDataCollection = false;
        new DataCollectionTask(0, holder, false).run();
        // Same default only logs at debug; the differing actual state is reported at info.
        assertEquals(Arrays.asList("Default data collection state already set to: false"), logs("Measurement", Log.DEBUG));
        assertEquals(Arrays.asList("Default data collection is different than actual status: false, true"),
                logs("Measurement", Log.INFO));
        assertTrue(holder.collecting);
        // Kind 1 with a view target clears the task's own flag.
        DataCollectionTask task = new DataCollectionTask(1, new AspectRatioFrameLayout(app), true);
        task.run();
        assertFalse(task.flag);
    }

    @Test
    public void pendingLocationPromptReplaysWithItsFlag() {
        // Clearing the app context and the queue makes the next request wait until init.
        OneSignal.appContext = null;
        OneSignal.pendingTasks.clear();
        List<Boolean> results = new ArrayList<>();
        R0_2 callback = results::add;
        OneSignal.b0(callback, true);
        assertTrue(results.isEmpty());
        OneSignal.init(app);
        // Init replays the queued request; without location permission the callback gets false and
        // the app's settings screen opens.
        assertEquals(Arrays.asList(false), results);
        assertTrue(logs("OneSignal", Log.DEBUG).contains("Running promptLocation() operation from pending queue."));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With fine location granted, kind 2 reports true and starts no activity.
        new DataCollectionTask(2, callback, true).run();
        assertEquals(Arrays.asList(false, true), results);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
