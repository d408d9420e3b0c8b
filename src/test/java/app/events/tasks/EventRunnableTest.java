/*
 * Runs event-logging tasks directly against a real EventStore and checks which events reach the
 * raw_events table and which reach registered listeners. The three runs cover a normal event, one
 * dropped after collection is disabled, and one whose flags let it be stored even then without
 * reaching the listener.
 */
package app.events.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final EventStore store = new EventStore(config);
    private final ServiceHolder holder = new ServiceHolder(config, store);

    @Test
    public void storesTheEventUnderTheAppsOwnIdAndTellsListeners() {
        store.initialize();
        List<String> heard = new ArrayList<>();
        holder.listeners.add((origin, name, params) -> heard.add(origin + "/" + name + "/" + params.getLong("v")));
        Bundle params = new Bundle();
        params.putLong("v", 7L);
        new EventRunnable(holder, "app", "open", 1234L, params, true, true, false).run();
        // Turning collection off is what drops the second event; the third is still stored, so its
        // flag combination must bypass this setting.
        config.collectionEnabled = false;
        new EventRunnable(holder, "app", "dropped", 1L, params, true, true, false).run();
        new EventRunnable(holder, "auto", "forced", 2L, params, false, false, true).run();

        assertEquals(List.of("app/open/7"), heard);
        // Rows carry the application's package name as app_id rather than the origin string, and
        // the params bundle is stored as JSON.
        assertEquals(app.getPackageName() + ",open,app,1234,{\"v\":7};" + app.getPackageName() + ",forced,auto,2,{\"v\":7}",
                store.database().compileStatement("select group_concat(app_id || ',' || name || ',' || origin || ','"
                        + " || timestamp || ',' || params, ';') from raw_events").simpleQueryForString());
    }
}
