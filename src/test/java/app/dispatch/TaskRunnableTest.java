/*
 * Drives TaskRunnable, built from an owner, two arguments and a type number, whose run performs
 * the job chosen by type. Tests group jobs by area: camera capture and sessions, work processing,
 * font loading, video recording and encoding, views and fragments, playback analytics, key events
 * and plugin calls. Most jobs are checked through the state they change, while callbacks feed the
 * calls list, which is compared whole at the end. Jobs that take an executor get the direct one,
 * so their effects are in place when run returns.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.hardware.camera2.CameraCaptureSession;
import android.media.*;
import android.view.*;
import androidx.fragment.app.*;
import capture.*;
import encoder.*;
import io.flutter.embedding.android.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import taskapi.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final List<Object> calls = new ArrayList<>();
    /**
     * Runs each task inline on the calling thread, so effects are visible as soon as run returns.
     */
    private final Executor direct = Runnable::run;
    /**
     * Assigned in analyticsJobs after the player exists; the player's getAnalytics reads it
     * lazily, which breaks the cycle between the two objects.
     */
    private analytics.PlaybackAnalytics analytics;

    /**
     * One object serves as capture, state and encoder listener; only new data, encode errors and
     * stop are recorded, so the other callbacks add nothing to calls.
     */
    private class Recorder implements CameraCaptureListener, StateListener, EncoderCallback {
        public void onCompleted(int id, compat.CameraResult result) { }
        public void onFailed(int id, CaptureFailure failure) { }
        public void onNewData(Object value) { calls.add(value); }
        public void onError(Throwable t) { }
        public void onError(EncodeError error) { calls.add(error.getMessage()); }
        public void onEncodeStop() { calls.add("stop"); }
    }

    private static void run(Object owner, Object a, Object b, int type) {
        new TaskRunnable(owner, a, b, type).run();
    }

    @Test
    public void captureWorkAndFontJobs() {
        var builder = new SessionConfigBuilder();
        var listener = new Recorder();
        builder.sessionCallbacks.add(listener);
        builder.captureBuilder.captureCallbacks.add(listener);
        var cancelled = new java.util.concurrent.atomic.AtomicBoolean();
        // Type 10 sets the cancel flag and removes the listener from both the session and the
        // capture callback lists.
        run(cancelled, builder, listener, 10);
        var processor = new work.WorkProcessor();
        var worker = new work.WorkerWrapper(new workcore.WorkSpec("id", 2));
        processor.workers.put("id", worker);
        processor.listeners.add((id, reschedule) -> calls.add(reschedule));
        var future = new concurrent.PendingFuture();
        // The future has failed, so after type 3 the worker is removed and the listener hears true
        // for rescheduling.
        future.setException(new Exception());
        run(processor, future, worker, 3);
        var config = new io.sentry.config.a_2();
        var executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        // Type 4 loads with the config and executor; the test expects a recorded failure on the
        // config and the executor shut down.
        run(new compat.EmojiLoadTask(RuntimeEnvironment.getApplication()), config, executor, 4);
        assertTrue(cancelled.get() && builder.sessionCallbacks.isEmpty()
            && builder.captureBuilder.captureCallbacks.isEmpty() && processor.workers.isEmpty()
            && config.failure != null && executor.isShutdown() && calls.equals(List.of(true)));
    }

    @Test
    public void holderRecorderAndAudioJobs() {
        Runnable first = () -> calls.add(1), second = () -> calls.add(2);
        var holder = new session.SessionHolder();
        holder.active = true;
        // Together the two holder runs must add exactly 1 and then 2 to calls.
        run(holder, first, second, 5);
        run(new state.StateHolder(), first, second, 7);
        // The encoder factory always returns 5, which later shows up in calls as the recorder's
        // videoEncoder.
        var recorder = new video.VideoRecorder((e, spec, timebase, finder) -> 5, direct, direct, null);
        recorder.specSource.set(new video.RecordingSpec(0));
        var old = recorder.surfaceRequest = new camera.VideoSurfaceRequest();
        // Type 8 swaps in a new surface request, and the previous one must end up serviced.
        run(recorder, new camera.VideoSurfaceRequest(), SourceTimebase.UPTIME, 8);
        calls.add(recorder.videoEncoder);
        var stream = new recording.RecordingStream();
        // Type 11 must install a callback on the stream.
        run(stream, direct, new io.sentry.i1_2(0), 11);
        assertTrue(old.isServiced() && stream.callback != null);
        assertEquals(List.of(1, 2, 5), calls);
    }

    @Test
    public void viewAndEncoderJobs() throws Exception {
        var activity = Robolectric.setupActivity(android.app.Activity.class);
        var view = new SurfaceView(activity);
        activity.setContentView(view);
        var holder = new surface.SyncGroupHolder();
        // Type 13 gives the holder a sync group and runs the runnable, which adds 13.
        run(holder, view, (Runnable) () -> calls.add(13), 13);
        var op = new FragmentOperation(new Fragment());
        var effect = new AnimationEffect(new EffectInfo(op, false));
        op.effects.add(effect);
        // Type 14 with the view's parent completes the fragment operation that owns the effect.
        run(view.getParent(), view, effect, 14);
        var bounds = new android.graphics.Rect(0, 0, 9, 9);
        // Type 16 needs no owner and fills the rect so its width equals the view's.
        run(null, view, bounds, 16);
        var source = new TaskSource();
        // Type 17 must complete the task source's task.
        run(new com.google.firebase.messaging.MessagingIntentHandler(), new android.content.Intent(), source, 17);
        assertTrue(holder.syncGroup != null && op.complete && bounds.width() == view.getWidth()
            && source.task.isDone());
        var callback = new Recorder();
        // This constructor variant must add "bad" to calls through the callback.
        new TaskRunnable(callback, 0, "bad", null).run();
        // Registers a 64x64 AVC encoder with Robolectric so createEncoderByType succeeds.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> { }));
        var codec = MediaCodec.createEncoderByType("video/avc");
        var format = MediaFormat.createVideoFormat("video/avc", 64, 64);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        var input = new BufferInput();
        var enc = new MediaEncoder("Enc", codec, format, input, direct, (c, message, t) -> null);
        enc.start();
        // The state is set by hand before type 19, and the final assertion expects it to read 2
        // after the three runs.
        enc.state = 5;
        run(enc, List.of(), null, 19);
        // Across types 19 to 21 the callback records false and then "stop".
        run(input, callback, direct, 20);
        run(new CodecCallbacks(enc), direct, callback, 21);
        calls.add(enc.state);
        assertEquals(List.of(13, "bad", false, "stop", 2), calls);
    }

    @Test
    public void analyticsJobs() {
        exo.PlayerCore player = new exo.PlayerCore() {
            public analytics.PlaybackAnalytics getAnalytics() { return analytics; }
            public List<Object> currentTimeline() { return List.of("p"); }
            public Object currentPeriodUid() { return "p"; }
        };
        analytics = new analytics.PlaybackAnalytics(player);
        analytics.listeners.add(new util.ListenerHolder((analytics.AnalyticsListener) (time, id, data) -> calls.add(id)));
        var period = new source.PeriodId("p", 1);
        // Type 22 updates the queue tracker so the period becomes current and is the only period
        // in the timeline.
        run(new exo.QueueUpdater(analytics), new collect.FixedListBuilder().add(period), period, 22);
        // The three analytics runs together yield exactly the two listener ids expected at the
        // end.
        run(new model.AudioEventDispatcher(new exo.PlayerListener(player)), new media.TrackFormat(null), new exo.ReuseEvaluation("c", 0), 25);
        run(new drm.DrmDispatcher(0, period), analytics, new Exception(), 26);
        calls.add(analytics.queueTracker.currentPeriod);
        calls.addAll(analytics.queueTracker.periodsInTimeline);
        assertEquals(List.of(1009, 1024, period, period), calls);
    }

    @Test
    public void forwardingAndPluginJobs() {
        // Type 0 forwards the surface to onSurfacePrepared, which records 0.
        run(new SessionStateCallbackWrapper(new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) { } public void onConfigureFailed(CameraCaptureSession s) { }
            public void onSurfacePrepared(CameraCaptureSession s, Surface v) { calls.add(0); }
        }), Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl"), new Surface(), 0);
        var monitor = new app.text.Holder(true);
        var future = new concurrent.PendingFuture();
        ((List) monitor.getRequestTasks()).add(future);
        // Type 1 must remove the future from the monitor's request tasks.
        run(monitor, new CaptureCallbackWrapper(null), future, 1);
        var entry = new session.SessionEntry();
        // Type 6 copies the entry's value into the session entry's attributes.
        run(new mapping.EntryProcessor(), entry, Map.entry("k", "v"), 6);
        var stream = new recording.AudioStream();
        // Type 12 must set a listener on the audio stream.
        run(new recording.AudioSourceHandle(stream), (video.StreamCallback) calls::add, direct, 12);
        var op = new FragmentOperation(new Fragment());
        run(op, op, new EffectInfo(op, true), 15);
        var keys = new KeyEmbedderResponder();
        // Type 27 records key 1 as pressed with 2 in pressingRecords, keyed by long.
        run(keys, new KeyboardMap.KeyPair(1, 2), new KeyEvent(0, 0), 27);
        var app = new firebase.AppHandle("a", Map.of());
        TaskSource core = new TaskSource(), crash = new TaskSource();
        // Types 28 and 29 each complete the task source they are given, and the argument order
        // differs between them.
        run(new io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin(), app, core, 28);
        run(new io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin(), crash, app, 29);
        assertTrue(calls.equals(List.of(0)) && monitor.getRequestTasks().isEmpty() && entry.attributes.containsValue("v")
            && stream.listener != null && keys.pressingRecords.get(1L) == 2L && core.task.isDone() && crash.task.isDone());
    }
}
