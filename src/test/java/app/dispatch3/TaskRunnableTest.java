/*
 * Drives TaskRunnable, which runs one of many actions chosen by an integer case id against a
 * target and a payload, and checks each action's effect. Most tests push capture results,
 * releases, futures, providers, thread settings and settings writes through run() and read the
 * outcome from the shared calls list or from fields of the target and payload. Capture dispatch
 * goes through a CallbackDispatcher with an inline executor, so callbacks land in calls before
 * run() returns.
 */
package app.dispatch3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Process;
import android.os.StrictMode;
import androidx.appcompat.widget.UserDetails;
import androidx.lifecycle.MutableLiveData;
import org.robolectric.*;
import capture.*;
import channel.ResultPoster;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.auth.n_2;
import components.DeferredProvider;
import components.ProviderSet;
import concurrent.ThreadSettings;
import display.LayoutInfo;
import events.Event;
import futures.Completer;
import hub.HubListener;
import hub.ListenerHub;
import inject.Provider;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import launch.WorkLauncher;
import layout.LayoutListenerWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import reporting.*;
import scheduling.TokenReleaser;
import state.*;
import tasks.PendingFuture;
import work.StartToken;
import work.WorkRunner;
import workers.WorkerPool;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Records every callback argument in arrival order; assertions compare it against the expected
     * list.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Builds and runs the task on the calling thread, so exceptions propagate to assertThrows.
     */
    private void run(Object target, int caseId, Object payload) {
        new TaskRunnable(target, caseId, payload).run();
    }

    /**
     * Records whichever capture callback fires, letting a single list show both what was delivered
     * and its order.
     */
    private CaptureCallback recorder() {
        return new CaptureCallback() {
            public void onCaptureSuccess(CapturedImage image) { calls.add(image); }
            public void onImageSaved(SavedImageResult result) { calls.add(result); }
            public void onPostviewBitmapAvailable(Bitmap bitmap) { calls.add(bitmap); }
            public void onError(CaptureFailure failure) { calls.add(failure); }
        };
    }

    /**
     * The inline executor keeps callback delivery synchronous with run().
     */
    private CaptureRequest request() {
        return new CaptureRequest(new CallbackDispatcher(Runnable::run, recorder()));
    }

    /**
     * A 1x1 bitmap is enough to check recycling and identity.
     */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    private DataObserver dataObserver() {
        return new DataObserver() {
            public void onNewData(Object value) { calls.add(value); }
            public void onError(Throwable error) { calls.add(error); }
        };
    }

    @Test
    public void handsEachPayloadToItsConsumer() {
        // Two overloads let the test show that cases 0 and 2 pick the overload matching the stage
        // type.
        StageObserver observer = new StageObserver() {
            public void onStageUpdated(ImageStage stage) { calls.add(stage); }
            public void onStageUpdated(StreamStage stage) { calls.add(stage); }
        };
        ImageStage image = new ImageStage();
        StreamStage stream = new StreamStage();
        SurfaceRequestInfo request = new SurfaceRequestInfo();
        LayoutInfo info = new LayoutInfo();
        Event event = new Event();
        run(image, 0, observer);
        run(stream, 2, observer);
        run((SurfaceHandler) calls::add, 3, request);
        run(new ResultPoster(calls::add), 4, "ok");
        run(new FixedObservable("v"), 13, dataObserver());
        run(new LayoutListenerWrapper(calls::add), 18, info);
        // Case 21 takes the handler from the entry's key; the "executor" value is not used by this
        // assertion.
        run(new AbstractMap.SimpleEntry<>((events.EventHandler) calls::add, "executor"), 21, event);
        // One entry per run, in call order; FixedObservable contributes its fixed value v.
        assertEquals(List.of(image, stream, request, "ok", "v", info, event), calls);
    }

    @Test
    public void releaseFreesTargetThenPayloadButStopsWhenTargetFails() {
        // Case 1 releases the target, then the payload resource chained after it.
        run(new ReleasableResource(() -> calls.add("target")), 1, new ReleasableResource(() -> calls.add("next")));
        // A null payload is allowed; only the target is released.
        run(new ReleasableResource(() -> calls.add("alone")), 1, null);
        ReleasableResource failing = new ReleasableResource(() -> { throw new IllegalStateException(); });
        // When releasing the target throws, the exception escapes before the payload is touched,
        // so "never" is not recorded.
        assertThrows(IllegalStateException.class, () -> run(failing, 1, new ReleasableResource(() -> calls.add("never"))));
        assertEquals(List.of("target", "next", "alone"), calls);
    }

    @Test
    public void capturedImageGoesToTheCallbackOrIsClosedWhenAborted() {
        CaptureRequest request = request();
        CapturedImage image = new CapturedImage(bitmap());
        // Delivering an image before the capture signal is set is rejected.
        assertThrows(IllegalStateException.class, () -> run(new RequestListener(request), 5, image));
        // Setting the signal allows case 5 to hand the image to the callback and mark the capture
        // finished.
        request.captureSignal.set(null);
        run(new RequestListener(request), 5, image);
        assertTrue(request.captureFinished);
        Bitmap pixels = bitmap();
        request.aborted = true;
        // An aborted request closes the image instead of delivering it, which recycles its bitmap.
        run(new RequestListener(request), 5, new CapturedImage(pixels));
        assertTrue(pixels.isRecycled());
        assertEquals(List.of(image), calls);
    }

    @Test
    public void savedPostviewAndFailureResultsAreDispatched() {
        CaptureRequest request = request();
        Bitmap postview = bitmap();
        // Postview bitmaps are delivered even before the signal, and they do not finish the
        // capture.
        run(new RequestListener(request), 7, postview);
        assertFalse(request.captureFinished);
        request.captureSignal.set(null);
        SavedImageResult saved = new SavedImageResult();
        CaptureFailure failure = new CaptureFailure("lost", null);
        run(new RequestListener(request), 6, saved);
        run(new RequestListener(request), 8, failure);
        request.aborted = true;
        // After abort a saved result is dropped, so saved appears only once in calls.
        run(new RequestListener(request), 6, saved);
        assertEquals(List.of(postview, saved, failure), calls);

        // A dispatcher with no callback covers the cases that demand one.
        CallbackDispatcher none = new CallbackDispatcher(Runnable::run, null);
        assertEquals("One and only one callback is allowed.",
                assertThrows(IllegalStateException.class, () -> run(none, 10, failure)).getMessage());
        // Case 11 with no callback is a silent no-op for the postview.
        run(none, 11, postview);
        assertThrows(NullPointerException.class, () -> run(none, 12, saved));
        CaptureQueue queue = new CaptureQueue();
        queue.pendingRequests.add(request);
        // Case 9 removes the request from the queue's pending list.
        run(queue, 9, request);
        assertTrue(queue.pendingRequests.isEmpty());
    }

    @Test
    public void surfaceTerminationCountsDownOrFailsUnderTheLock() {
        SurfaceHandle surface = new SurfaceHandle();
        // usedCount is static, so the test compares against the value it read rather than a fixed
        // number.
        int used = SurfaceHandle.usedCount.get();
        surface.terminationFuture.complete(null);
        // A successfully completed termination future lets case 14 decrement the shared use count
        // by one.
        run(surface, 14, "trace");
        assertEquals(used - 1, SurfaceHandle.usedCount.get());
        SurfaceHandle broken = new SurfaceHandle();
        broken.terminationFuture.completeExceptionally(new RuntimeException("gone"));
        // An exceptional termination makes case 14 throw with a state summary and leave the count
        // unchanged.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> run(broken, 14, "trace"));
        assertTrue(error.getMessage().contains("[closed: false, use_count: 0]"));
        assertEquals(used, SurfaceHandle.usedCount.get());
    }

    @Test
    public void liveDataObserverIsRemovedAndInactiveAdapterDropsChanges() {
        n_2 holder = new n_2((byte) 0, 3);
        MutableLiveData<ObservedResult> live = (MutableLiveData<ObservedResult>) holder.X;
        ObserverAdapter adapter = new ObserverAdapter(Runnable::run, dataObserver());
        Completer empty = new Completer();
        // Before the live data has any value, case 16 completes the completer exceptionally.
        run(holder, 16, empty);
        assertTrue(empty.future.isCompletedExceptionally());
        live.observeForever(adapter);
        live.setValue(new ObservedResult(1));
        // Case 15 removes the adapter as an observer, so the later value 2 never reaches it.
        run(holder, 15, adapter);
        live.setValue(new ObservedResult(2));
        Completer completer = new Completer();
        run(holder, 16, completer);
        // Case 16 now completes with 2, the value inside the latest ObservedResult.
        assertEquals(2, completer.future.getNow(null));
        adapter.active.set(false);
        // An inactive adapter drops the change, so only the first value 1 was ever delivered.
        run(adapter, 17, new ObservedResult("b"));
        assertEquals(List.of(1), calls);
    }

    @Test
    public void providersAreSetOnceOrQueuedUntilValuesExist() {
        DeferredProvider deferred = new DeferredProvider(calls::add);
        Provider provider = () -> "v";
        // Case 19 sets the deferred provider and notifies the consumer once.
        run(deferred, 19, provider);
        assertEquals(List.of(provider), calls);
        // A second set on the same deferred provider is rejected.
        assertThrows(IllegalStateException.class, () -> run(deferred, 19, provider));
        ProviderSet set = new ProviderSet();
        // While values is null the provider is queued rather than resolved.
        run(set, 20, provider);
        assertEquals(1, set.pendingProviders.size());
        set.values = new HashSet<>();
        // Once values exists, case 20 resolves the provider into it, giving one entry.
        run(set, 20, provider);
        assertEquals(1, set.values.size());
    }
    @Test
    public void threadSettingsApplyBeforeTheWork() throws Exception {
        AtomicInteger priority = new AtomicInteger();
        // Case 22 applies the thread priority and policy before running the wrapped work on that
        // thread, so the work reads the new priority.
        Thread thread = new Thread(new TaskRunnable(new ThreadSettings(Process.THREAD_PRIORITY_BACKGROUND, StrictMode.ThreadPolicy.LAX), 22,
                (Runnable) () -> priority.set(Process.getThreadPriority(Process.myTid()))));
        thread.start();
        // The join timeout keeps a stuck thread from hanging the test.
        thread.join(5000);
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority.get());
        TaskSource ok = new TaskSource();
        // Case 23 completes the task source with the callable's result.
        run((Callable<Object>) () -> "r", 23, ok);
        assertEquals("r", ok.task.get());
        TaskSource failed = new TaskSource();
        // A throwing callable completes the task exceptionally instead of propagating.
        run((Callable<Object>) () -> { throw new Exception(); }, 23, failed);
        assertTrue(failed.task.isCompletedExceptionally());
    }

    @Test
    public void pendingFutureIsCancelledOnlyWithTheWorkAndTimeoutStopsIt() {
        WorkRunner work = new WorkRunner();
        PendingFuture pending = new PendingFuture();
        // While the work's result is not cancelled, case 24 leaves the pending future alone.
        run(work, 24, pending);
        assertFalse(pending.isCancelled());
        work.resultFuture.cancel(false);
        // After the work's result is cancelled, the same call cancels the pending future.
        run(work, 24, pending);
        assertTrue(pending.isCancelled());

        ExecutorService executor = Executors.newSingleThreadExecutor();
        WorkLauncher launcher = new WorkLauncher(executor);
        StartToken token = new StartToken("spec");
        launcher.startWork(token, () -> { });
        // Case 25 stops the work tied to the token through the launcher, recording stop reason 3.
        run(new TokenReleaser(launcher), 25, token);
        // Shutting the executor down lets queued work finish without accepting more.
        executor.shutdown();
        assertEquals(3, token.stopReason);
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Case 26 finishes the job without asking for a reschedule.
        run(service, 26, ReflectionHelpers.callConstructor(JobParameters.class));
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("reporting", 0);
        // Case 27 stores false under the payload key, which the default of true makes observable.
        run(new ReportingSettings(prefs), 27, "enabled");
        assertFalse(prefs.getBoolean("enabled", true));
    }

    @Test
    public void userIdIsSanitizedComparedAndWritten() throws Exception {
        ExecutorService writer = Executors.newSingleThreadExecutor();
        File file = File.createTempFile("user", ".txt");
        UserDetails details = new UserDetails(file, new WorkerPool(writer));
        ReportingCore core = new ReportingCore(new ReportingController(details));
        // Case 28 trims the leading space and truncates to 1024 characters before writing through
        // the worker pool.
        run(core, 28, " " + "u".repeat(1100));
        // An empty task on the single writer thread runs after the queued write, so this waits for
        // the file to be written.
        writer.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals("u".repeat(1024), Files.readString(file.toPath()));
        // 1030 characters truncate to the same 1024 already stored, so the id counts as unchanged
        // and its mark stays clear.
        run(core, 28, "u".repeat(1030));
        assertFalse(details.userId.isMarked());
        writer.shutdown();
        ListenerHub hub = new ListenerHub();
        HubListener listener = new HubListener() { };
        // Case id -1 adds the listener to the hub.
        run(hub, -1, listener);
        assertTrue(hub.listeners.contains(listener));
    }
}
