package R;

import static org.junit.Assert.*;

import android.view.Surface;
import android.graphics.SurfaceTexture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.android.material.datepicker.v_2;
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
    static void run(Object target, int op, Object payload) {
        new TaskRunner(target, op, payload).run();
    }

    @Test
    public void jobsRunByOpcode() {
        SurfaceProcessor p = new SurfaceProcessor(new GlRenderer(Thread.currentThread()));
        Surface surface = new Surface(new SurfaceTexture(1));
        SurfaceHolder holder = new SurfaceHolder(surface);
        run(p, 0, holder);
        assertSame(surface, p.surfaces.get(holder));
        assertThrows(IllegalStateException.class, () -> run(p, 1, null));
        AtomicReference<Object> ref = new AtomicReference<>();
        ref.set((consumers.Consumer<Object>) e -> ref.set(e));
        new TaskRunner(holder, ref).run();
        assertSame(holder, ((camera.PreviewEvent) ref.get()).holder);
        CountDownLatch l = new CountDownLatch(1);
        run(new EventSender(new TransportFactory("b")), 7, l);
        assertEquals(1, TransportRegistry.instance().dispatcher.sent.size() + l.getCount());
        ConstraintTrackingWorker w = new ConstraintTrackingWorker();
        w.Y = true;
        run(w, 13, new InnerFuture<>());
        assertTrue(w.Z.getNow(null) instanceof RetryResult);
        TaskQueue queue = new TaskQueue();
        QueueEntry entry = new QueueEntry(() -> {});
        entry.callback = new EntryCallback(() -> {}, "k", new EntryCallback.Handle(new EntryState(false)));
        queue.pendingEntries.add(entry);
        queue.entriesByKey.put("k", entry);
        run(queue, 15, entry);
        assertTrue(queue.activeEntries.contains(entry) && queue.entriesByKey.isEmpty());
        RecordingStream s = new RecordingStream();
        s.state = 3;
        assertThrows(AssertionError.class, () -> run(s, 17, null));
        Throwable[] f = new Throwable[1];
        s.state = 1;
        run(s, 18, new completion.CompletionCallback() {
            public void complete(Object v) {}
            public void fail(Throwable e) { f[0] = e; }
        });
        assertNotNull(f[0]);
        TextInputLayout t = new TextInputLayout(RuntimeEnvironment.getApplication());
        run(new v_2(t, new SimpleDateFormat("yyyy"), () -> {}), 24, "x y");
        assertTrue(t.getError().toString().startsWith("Date input mode\nInvalid format: x\u00a0y\nUse format: 20"));
    }
}
