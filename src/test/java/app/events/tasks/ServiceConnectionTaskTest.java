/*
 * Checks how connection callbacks on the measurement client's connection owner are handled on the
 * config's worker queue. A dead binding drops the connection and unbinds. A disconnect while
 * connected logs once, clears the connection and binds again.
 */
package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.util.Log;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final AppMeasurementService service = config.serviceClient();

    /**
     * Posting an empty task and waiting for it ensures that callbacks queued earlier on the worker
     * have run.
     */
    private void flushWorker() throws Exception {
        config.taskQueue.post(() -> { }, true).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void kindZeroDropsTheConnection() throws Exception {
        service.connect();
        service.connection = new Binder();
        // Kind 0 is the dead-binding path. The owner is the ServiceConnection that gets unbound,
        // as the shadow's list of unbound connections shows.
        service.owner.onBindingDied(null);
        flushWorker();
        assertNull(service.connection);
        assertFalse(service.bound);
        assertEquals(List.of(service.owner), shadowOf(app).getUnboundServiceConnections());
    }

    @Test
    public void disconnectWithAConnectionLogsAndReconnectsOnce() throws Exception {
        service.connection = new Binder();
        // Two disconnect callbacks still give one log line and one new binding.
        service.owner.onServiceDisconnected(null);
        service.owner.onServiceDisconnected(null);
        flushWorker();
        assertNull(service.connection);
        assertTrue(service.bound);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(List.of("Disconnected from device MeasurementService: ComponentInfo{" + app.getPackageName()
                + "/" + AppMeasurementService.SERVICE_CLASS + "}"), DataCollectionTaskTest.logs("Measurement", Log.INFO));
        service.connection = new Binder();
        // Run directly, off the worker, the task throws IllegalStateException while a connection
        // is present.
        assertThrows(IllegalStateException.class, () -> new ServiceConnectionTask(service.owner, 1).run());
    }
}
