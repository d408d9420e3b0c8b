package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {
    private final AppConfig config = new AppConfig(RuntimeEnvironment.getApplication());

    @Test
    public void sessionTimeoutRunsAfterItsDelay() {
        ServiceComponent component = new ServiceComponent(config);
        config.taskQueue.sessionHeld = true;
        long start = SystemClock.elapsedRealtime();
        SessionTracker tracker = new SessionTracker(component, start);
        new DelayedTask(tracker, config, 0).schedule(10_000);

        // The Robolectric clock advances with idleFor, so at 9,999 ms the session is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_999));
        assertTrue(config.taskQueue.sessionHeld);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(config.taskQueue.sessionHeld);
        // Exactly the 10,000 ms delay counts as engaged time, and the scheduler records one run at
        // start + 10,000.
        assertEquals(10_000, tracker.engagedMs);
        assertEquals(start + 10_000, config.scheduler.lastRunMs);
        assertEquals(1, config.scheduler.runs);
    }

    @Test
    public void otherKindsReadyTheServiceAndStartTheUpload() {
        UploadService service = new UploadService(config);
        // Kind 1 initialises the uploader before starting exactly one upload.
        new DelayedTask(service, config, 1).execute();
        assertTrue(service.uploader.initialized);
        assertEquals(1, service.uploader.uploadsStarted);
        assertEquals("Starting upload from DelayedRunnable", DataCollectionTaskTest.logs("Measurement", Log.VERBOSE).get(0));
    }
}
