/*
 * Drives SwitchRunnable, built from two objects, an int and a type number, whose run performs the
 * action chosen by type. Each test builds its targets, runs one or more types and then checks the
 * recorded calls or the targets' state. Robolectric supplies the camera2 session and device
 * instances through Shadow.newInstanceOf. The calls list gathers callback arguments in order, and
 * each test compares it as a whole.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.hardware.camera2.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableTest {
    private final List<Object> calls = new ArrayList<>();

    /**
     * Argument order matches the constructor: first object, int value, second object, type.
     */
    private static void run(Object first, int value, Object second, int type) {
        new SwitchRunnable(first, value, second, type).run();
    }

    @Test
    public void listenerSetDrmAndChannelEvents() {
        var live = new util.ListenerHolder("live");
        var released = new util.ListenerHolder("released");
        released.released = true;
        // Type 2 sends event 5 to every holder in the set; the released holder is skipped, so only
        // "live" reaches the callback, and live records 5 in its flags with an iteration pending.
        run(new java.util.concurrent.CopyOnWriteArraySet<>(List.of(live, released)), 5, (util.ListenerEvent) calls::add, 2);
        var analytics = new analytics.PlaybackAnalytics(() -> null);
        analytics.listeners.add(new util.ListenerHolder((analytics.AnalyticsListener) (time, id, state) -> calls.add(id)));
        // Type 6 with value 3 reports to the analytics listeners, which record the id they get;
        // the final assertion fixes that id.
        run(new drm.DrmDispatcher(0, null), 3, analytics, 6);
        // Type 7 passes the payload "v" to the channel target.
        run(new channel.ChannelTask((channel.ChannelTarget) (value, payload) -> calls.add(payload)), 7, "v", 7);
        assertTrue(live.iterationPending && live.flagsBuilder.contains(5));
        assertEquals(List.of("live", 1022, "v"), calls);
    }

    @Test
    public void deliversActivityResults() {
        var registry = new activity.HostResultRegistry();
        registry.requestCodeToKey.put(7, "k");
        // No callback is registered for key k yet, so the parsed result is parked under k.
        run(registry, 7, new contract.SyncResult("parked"), 4);
        registry.keyToCallback.put("k", new result.CallbackEntry(calls::add,
            (code, data) -> data.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION")));
        registry.launchedKeys.add("k");
        // Only "once" is expected in calls, not "twice"; k is added to launchedKeys again before
        // the failure run.
        run(registry, 7, new contract.SyncResult("once"), 4);
        run(registry, 7, new contract.SyncResult("twice"), 4);
        registry.launchedKeys.add("k");
        var failure = new android.content.IntentSender.SendIntentException();
        // This constructor takes the failure, request code 7 and type 5; the callback's parser
        // reads the exception back from the SEND_INTENT_EXCEPTION extra, so the failure object
        // itself lands in calls.
        new SwitchRunnable(registry, failure, 7, 5).run();
        assertEquals("parked", registry.parsedPendingResults.get("k"));
        assertEquals(List.of("once", failure), calls);
    }

    @Test
    public void setsExposureCompensation() throws Exception {
        var control = new core.CameraControlImpl(() -> calls.add("update"));
        var state = new core.ExposureStateImpl();
        state.setIndex(2);
        var controller = new exposure.ExposureController(control, state);
        var inactive = new concurrent.PendingFuture();
        // With the controller inactive, type 10 completes the future at once and the exposure
        // index ends at 0.
        run(controller, 3, new futures.FutureCompleter(inactive), 10);
        assertTrue(inactive.isDone() && state.getExposureIndex() == 0);
        controller.active = true;
        var future = new concurrent.PendingFuture();
        // Once active, the run triggers the control's update, and the future's value 3 comes from
        // the capture result delivered next.
        run(controller, 3, new futures.FutureCompleter(future), 10);
        control.onCaptureResult(new compat.CameraResult(3));
        calls.add(future.get());
        assertEquals(List.of("update", 3), calls);
    }

    @Test
    public void forwardsCameraEvents() {
        // Value 1 reaches the wrapped onCaptureSequenceAborted as the sequence id.
        run(new CaptureCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            public void onCaptureSequenceAborted(CameraCaptureSession s, int id) { calls.add(id); }
        }), 1, Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl"), 0);
        // Value 2 reaches onError as the error code.
        run(new StateCallbackWrapper(new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice d) { } public void onDisconnected(CameraDevice d) { }
            public void onError(CameraDevice d, int error) { calls.add(error); }
        }), 2, Shadow.newInstanceOf("android.hardware.camera2.impl.CameraDeviceImpl"), 1);
        var listener = new capture.CameraCaptureListener() {
            public void onCompleted(int id, compat.CameraResult r) { calls.add(id); }
            public void onFailed(int id, capture.CaptureFailure f) { calls.add(-id); }
        };
        // Type 8 reports completion with id 5; type 9 reports failure with id 6, which the
        // listener records negated.
        run(listener, 5, new compat.CameraResult(3), 8);
        run(listener, 6, new capture.CaptureFailure(4), 9);
        assertEquals(List.of(1, 2, 5, -6), calls);
    }
}
