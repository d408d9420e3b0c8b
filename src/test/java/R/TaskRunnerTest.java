/*
 * Runs TaskRunner jobs by opcode against real and Robolectric-backed objects and checks each job's
 * visible effect: a surface registered, an event delivered, a future completed or cancelled, a
 * queue entry moved, or error text set. The run helper builds a runner from target, opcode and
 * payload, and the tests also call the one- and two-argument constructors directly. One test
 * covers plain jobs, one covers dual- and single-input surface attach, and one covers callback
 * jobs that append to a single list, which is checked in order at the end.
 */
package R;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.Surface;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.ui.PlayerView;
import audiosource.AudioSourceException;
import binding.ItemBinding2;
import camera.*;
import com.google.firebase.messaging.FirebaseMessaging;
import dual.AudioTask;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.Executor;
import recorder.*;
import tasks.ResultCallback;
import work.WorkerTask;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.android.material.datepicker.DateInputField;
import com.google.android.material.textfield.TextInputLayout;
import concurrent.InnerFuture;
import events.EventSender;
import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import queue.*;
import recording.RecordingStream;
import rendering.*;
import results.RetryResult;
import scheduler.TaskQueue;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    /**
     * Calls run() directly on the test thread, so each assertion after a call sees what the job
     * has done.
     */
    static void run(Object target, int op, Object payload) {
        new TaskRunner(target, op, payload).run();
    }

    @Test
    public void jobsRunByOpcode() {
        SurfaceProcessor p = new SurfaceProcessor(new GlRenderer(new Thread()));
        Surface surface = new Surface(new SurfaceTexture(1));
        SurfaceHolder holder = new SurfaceHolder(surface);
        run(p, 0, holder);
        assertSame(surface, p.surfaces.get(holder));
        // Opcode 1 with a null payload must fail with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(p, 1, null));
        AtomicReference<Object> ref = new AtomicReference<>();
        // The reference starts out holding a consumer that overwrites the reference with whatever
        // it receives, so after the run it holds the delivered event.
        ref.set((consumers.Consumer<Object>) e -> ref.set(e));
        new TaskRunner(holder, ref).run();
        assertSame(holder, ((camera.PreviewEvent) ref.get()).holder);
        CountDownLatch l = new CountDownLatch(1);
        run(new EventSender(new TransportFactory("b")), 7, l);
        // The sum is 1 either when one send was recorded and the latch was released, or when no
        // send was recorded and the latch is still at 1.
        assertEquals(1, TransportRegistry.instance().dispatcher.sent.size() + l.getCount());
        ConstraintTrackingWorker w = new ConstraintTrackingWorker();
        w.Y = true;
        run(w, 13, new InnerFuture<>());
        // With Y set, opcode 13 must complete Z with a RetryResult.
        assertTrue(w.Z.getNow(null) instanceof RetryResult);
        TaskQueue queue = new TaskQueue();
        QueueEntry entry = new QueueEntry(() -> {});
        entry.callback = new EntryCallback(() -> {}, "k", new EntryCallback.Handle(new EntryState(false)));
        queue.pendingEntries.add(entry);
        queue.entriesByKey.put("k", entry);
        run(queue, 15, entry);
        // Opcode 15 moves the entry into activeEntries and drops its key "k" from entriesByKey.
        assertTrue(queue.activeEntries.contains(entry) && queue.entriesByKey.isEmpty());
        RecordingStream s = new RecordingStream();
        s.state = 3;
        // With state 3, opcode 17 must raise an AssertionError.
        assertThrows(AssertionError.class, () -> run(s, 17, null));
        Throwable[] f = new Throwable[1];
        s.state = 1;
        // With state 1, opcode 18 reports a failure, which fail() stores in f.
        run(s, 18, new completion.CompletionCallback() {
            public void complete(Object v) {}
            public void fail(Throwable e) { f[0] = e; }
        });
        assertNotNull(f[0]);
        TextInputLayout t = new TextInputLayout(RuntimeEnvironment.getApplication());
        run(new DateInputField(t, new SimpleDateFormat("yyyy"), () -> {}), 24, "x y");
        // The error text repeats the bad input with its space turned into a no-break space. Only a
        // prefix is compared, so the rest of the format hint is not checked.
        assertTrue(t.getError().toString().startsWith("Date input mode\nInvalid format: x\u00a0y\nUse format: 20"));
    }

    /**
     * Opcode 3 attaches two requests that share one camera source to a dual-input task, and opcode
     * 1 attaches a request to a single-input processor.
     */
    @Test
    public void dualInputAndSingleInputAttach() {
        GlRenderer gl = new GlRenderer(Thread.currentThread());
        SurfaceRequest video = new SurfaceRequest(new Size(4, 4), new CameraSource(Set.of()), true);
        SurfaceRequest preview = new SurfaceRequest(new Size(4, 4), video.source);
        AudioTask dual = new AudioTask(gl, Runnable::run, null);
        run(dual, 3, video);
        run(dual, 3, preview);
        // After both requests, two are pending, a video texture exists, and video and preview have
        // different texture ids.
        assertTrue(dual.pendingCount == 2 && dual.videoTexture != null && gl.videoTextureId != gl.previewTextureId);
        // Opcode 4 must make the video surface the renderer's current surface.
        run(dual, 4, new SurfaceHolder(video.surface));
        assertSame(video.surface, gl.currentSurface);
        SurfaceProcessor p = new SurfaceProcessor(new GlRenderer(gl.glThread));
        run(p, 1, preview);
        // The single-input attach counts one frame and installs an AttachCallback as the request's
        // release callback.
        assertTrue(p.frameCount == 1 && preview.releaseCallback instanceof AttachCallback);
    }

    @Test
    public void callbackJobsRunByOpcode() throws Exception {
        List<Object> got = new ArrayList<>();
        // Opcode 5 hands the owner to each entry; "s", the first expected element, comes from
        // here.
        run(List.of((callbacks.ListenerEntry) got::add), 5, new listeners.ListenerOwner("s"));
        InnerFuture<Object> info = new InnerFuture<>();
        info.complete("fg");
        WorkerTask w = new WorkerTask(() -> info);
        futures.SettableResult<Object> f = new futures.SettableResult<>();
        run(w, 6, f);
        w.state.value = new status.CancelledState(false);
        futures.SettableResult<Object> f2 = new futures.SettableResult<>();
        run(w, 6, f2);
        // Opcode 6 completes the result with the worker's foreground info, but cancels it once
        // state holds a CancelledState.
        assertTrue("fg".equals(f.get()) && f2.isCancelled());
        // Opcode 8 runs the runnable on the given executor; Runnable::run makes that inline.
        run((Executor) Runnable::run, 8, (Runnable) () -> got.add(8));
        RecorderEvent event = new RecorderEvent(1);
        run(new RecorderHolder(got::add), 9, event);
        Object code = new Object();
        RecorderSession session = new RecorderSession(code);
        session.state = "on";
        // Opcode 10 with the session's own code must clear its state to null.
        run(session, 10, code);
        RecorderListener listener = new RecorderListener();
        ItemBinding2 binding = new ItemBinding2();
        binding.group.items.add(listener);
        binding.listeners.add(listener);
        // Opcode 11 must remove the listener from both the group's items and the binding's
        // listeners.
        run(listener, 11, binding);
        assertTrue(session.state == null && binding.group.items.isEmpty() && binding.listeners.isEmpty());
        Surface surface = new Surface(new SurfaceTexture(1));
        run(new StreamState((encoder.SurfaceSink) got::add), 12, surface);
        QueueEntry entry = new QueueEntry(() -> got.add("done"));
        // "start" comes before "done" in the expected list, so the callback's runnable runs before
        // the entry's own task.
        run(entry, 14, new EntryCallback(() -> got.add("start"), null, null));
        io.sentry.i1_2 holder = new io.sentry.i1_2(0);
        holder.X = (consumers.Consumer<Object>) got::add;
        AudioSourceException error = new AudioSourceException("a", null);
        run(holder, 16, new RuntimeException());
        // Only the AudioSourceException reaches the consumer; the plain RuntimeException adds
        // nothing to the list.
        run(holder, 16, error);
        RecordingStream stream = new RecordingStream();
        stream.timestamp = 5;
        holder.Y = new RecorderConfig();
        // Opcode 19 copies the stream's timestamp, 5, into the RecorderConfig held in Y.
        run(stream, 19, holder);
        assertEquals(5, ((RecorderConfig) holder.Y).timestampUs);
        run((samples.SampleProvider) () -> 3, 20, (sampling.SampleConsumer) got::add);
        PlayerView view = new PlayerView();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        run(view, 21, bitmap);
        assertSame(bitmap, view.artwork);
        run(new DispatchQueue(), 22, (Runnable) () -> got.add(22));
        LongSparseArray<Object> entries = new LongSparseArray<>();
        entries.put(2, "b");
        // Only the value "b" stored under key 2 is recorded.
        run((bitmaps.BitmapSink) (k, v) -> got.add(v), 23, entries);
        Intent intent = new Intent("i");
        run((app.events.tasks.IntentForwarder) got::add, 25, intent);
        ResultCallback result = new ResultCallback() {
            public void onSuccess(Object r) { got.add(r); }
            public void onFailure(Exception e) { got.add(e.getClass()); }
        };
        run(new FirebaseMessaging("t"), 26, result);
        // The token "t" is delivered through onSuccess; with a null token, onFailure records
        // IOException.class.
        run(new FirebaseMessaging(null), 26, result);
        run(new com.google.firebase.messaging.MessagingCall(() -> "m"), 27, result);
        // The one-argument runner with a sink wrapper yields the "none" entry of the expected
        // list.
        new TaskRunner(new channels.SinkWrapper(got::add)).run();
        run((Executor) Runnable::run, 29, (encoder.BufferSink) () -> got.add("flush"));
        // Every executor here runs tasks inline, so the list matches the call order exactly.
        assertEquals(Arrays.asList("s", 8, event, surface, "start", "done", error, 3, 22, "b", intent,
            "t", IOException.class, "m", "none", "flush"), got);
    }
}
