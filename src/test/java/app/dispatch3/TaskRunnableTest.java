package app.dispatch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Process;
import android.os.StrictMode;
import androidx.appcompat.widget.UserDetails;
import androidx.lifecycle.MutableLiveData;
import org.robolectric.RuntimeEnvironment;
import capture.CallbackDispatcher;
import capture.CaptureQueue;
import capture.CaptureRequest;
import capture.RequestListener;
import capture.TaskSource;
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
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import launch.WorkLauncher;
import layout.LayoutListenerWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import reporting.ReportingController;
import reporting.ReportingCore;
import reporting.ReportingSettings;
import scheduling.TokenReleaser;
import state.DataObserver;
import state.FixedObservable;
import state.ObservedResult;
import state.ObserverAdapter;
import state.StageObserver;
import state.SurfaceHandle;
import tasks.PendingFuture;
import work.StartToken;
import work.WorkRunner;
import workers.WorkerPool;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final List<Object> calls = new ArrayList<>();

    private void run(Object target, int caseId, Object payload) {
        new TaskRunnable(target, caseId, payload).run();
    }

    private CaptureCallback recorder() {
        return new CaptureCallback() {
            public void onCaptureSuccess(CapturedImage image) { calls.add(image); }
            public void onImageSaved(SavedImageResult result) { calls.add(result); }
            public void onPostviewBitmapAvailable(Bitmap bitmap) { calls.add(bitmap); }
            public void onError(CaptureFailure failure) { calls.add(failure); }
        };
    }

    private DataObserver dataObserver() {
        return new DataObserver() {
            public void onNewData(Object value) { calls.add(value); }
            public void onError(Throwable error) { calls.add(error); }
        };
    }

    @Test
    public void stageUpdatesReachTheObserver() {
        StageObserver observer = new StageObserver() {
            public void onStageUpdated(ImageStage stage) { calls.add(stage); }
            public void onStageUpdated(StreamStage stage) { calls.add(stage); }
        };
        ImageStage image = new ImageStage();
        StreamStage stream = new StreamStage();
        run(image, 0, observer);
        run(stream, 2, observer);
        assertEquals(List.of(image, stream), calls);
    }

    @Test
    public void releaseFreesTargetThenPayloadButStopsWhenTargetFails() {
        run(new ReleasableResource(() -> calls.add("target")), 1, new ReleasableResource(() -> calls.add("next")));
        run(new ReleasableResource(() -> calls.add("alone")), 1, null);
        assertEquals(List.of("target", "next", "alone"), calls);
        ReleasableResource failing = new ReleasableResource(() -> { throw new IllegalStateException("busy"); });
        assertThrows(IllegalStateException.class, () -> run(failing, 1, new ReleasableResource(() -> calls.add("never"))));
        assertEquals(3, calls.size());
    }

    @Test
    public void surfaceRequestAndChannelResultAreHandedOn() {
        SurfaceRequestInfo request = new SurfaceRequestInfo();
        run((SurfaceHandler) calls::add, 3, request);
        run(new ResultPoster(calls::add), 4, "ok");
        assertEquals(List.of(request, "ok"), calls);
    }

    @Test
    public void capturedImageGoesToTheCallbackOrIsClosedWhenAborted() {
        CaptureRequest request = new CaptureRequest(new CallbackDispatcher(Runnable::run, recorder()));
        CapturedImage image = new CapturedImage(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        assertThrows(IllegalStateException.class, () -> run(new RequestListener(request), 5, image));
        request.captureSignal.set(null);
        run(new RequestListener(request), 5, image);
        assertTrue(request.captureFinished);
        assertEquals(List.of(image), calls);
        Bitmap pixels = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        request.aborted = true;
        run(new RequestListener(request), 5, new CapturedImage(pixels));
        assertTrue(pixels.isRecycled());
        assertEquals(1, calls.size());
    }

    @Test
    public void savedPostviewAndFailureResultsAreDispatched() {
        CaptureRequest request = new CaptureRequest(new CallbackDispatcher(Runnable::run, recorder()));
        Bitmap postview = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        run(new RequestListener(request), 7, postview);
        assertFalse(request.captureFinished);
        request.captureSignal.set(null);
        SavedImageResult saved = new SavedImageResult();
        CaptureFailure failure = new CaptureFailure("lost", null);
        run(new RequestListener(request), 6, saved);
        run(new RequestListener(request), 8, failure);
        assertEquals(List.of(postview, saved, failure), calls);
        request.aborted = true;
        run(new RequestListener(request), 6, saved);
        run(new RequestListener(request), 7, postview);
        run(new RequestListener(request), 8, failure);
        assertEquals(3, calls.size());
    }

    @Test
    public void callbackCasesNeedACallbackExceptPostview() {
        CallbackDispatcher none = new CallbackDispatcher(Runnable::run, null);
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> run(none, 10, new CaptureFailure("x", null)));
        assertEquals("One and only one callback is allowed.", error.getMessage());
        run(none, 11, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertThrows(NullPointerException.class, () -> run(none, 12, new SavedImageResult()));
    }

    @Test
    public void requestIsRemovedFromThePendingQueue() {
        CaptureQueue queue = new CaptureQueue();
        CaptureRequest request = new CaptureRequest(new CallbackDispatcher(Runnable::run, null));
        queue.pendingRequests.add(request);
        run(queue, 9, request);
        assertTrue(queue.pendingRequests.isEmpty());
    }

    @Test
    public void fixedObservableDeliversItsValue() {
        run(new FixedObservable("v"), 13, dataObserver());
        assertEquals(List.of("v"), calls);
    }

    @Test
    public void surfaceTerminationCountsDownOrFailsUnderTheLock() {
        SurfaceHandle surface = new SurfaceHandle();
        int used = SurfaceHandle.usedCount.get();
        surface.terminationFuture.complete(null);
        run(surface, 14, "trace");
        assertEquals(used - 1, SurfaceHandle.usedCount.get());
        SurfaceHandle broken = new SurfaceHandle();
        broken.terminationFuture.completeExceptionally(new RuntimeException("gone"));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> run(broken, 14, "trace"));
        assertTrue(error.getMessage().contains("[closed: false, use_count: 0]"));
        assertTrue(error.getCause() instanceof ExecutionException);
        assertEquals(used, SurfaceHandle.usedCount.get());
    }

    @Test
    public void liveDataObserverIsRemovedAndItsValueFetched() {
        n_2 holder = new n_2((byte) 0, 3);
        MutableLiveData<ObservedResult> live = (MutableLiveData<ObservedResult>) holder.X;
        ObserverAdapter adapter = new ObserverAdapter(Runnable::run, dataObserver());
        Completer empty = new Completer();
        run(holder, 16, empty);
        assertTrue(empty.future.isCompletedExceptionally());
        live.observeForever(adapter);
        live.setValue(new ObservedResult(1));
        run(holder, 15, adapter);
        live.setValue(new ObservedResult(2));
        Completer completer = new Completer();
        run(holder, 16, completer);
        assertEquals(2, completer.future.getNow(null));
        assertEquals(List.of(1), calls);
    }

    @Test
    public void inactiveAdapterDropsChanges() {
        ObserverAdapter adapter = new ObserverAdapter(Runnable::run, dataObserver());
        run(adapter, 17, new ObservedResult("a"));
        adapter.active.set(false);
        run(adapter, 17, new ObservedResult("b"));
        assertEquals(List.of("a"), calls);
    }

    @Test
    public void layoutInfoAndEventsReachTheirConsumers() {
        LayoutInfo info = new LayoutInfo();
        run(new LayoutListenerWrapper(calls::add), 18, info);
        Event event = new Event();
        run(new AbstractMap.SimpleEntry<>((events.EventHandler) calls::add, "executor"), 21, event);
        assertEquals(List.of(info, event), calls);
    }

    @Test
    public void deferredProviderIsSetOnlyOnce() {
        DeferredProvider deferred = new DeferredProvider(calls::add);
        Provider first = () -> "one";
        run(deferred, 19, first);
        assertSame(first, deferred.delegate);
        assertNull(deferred.handler);
        assertEquals(List.of(first), calls);
        assertThrows(IllegalStateException.class, () -> run(deferred, 19, (Provider) () -> "two"));
    }

    @Test
    public void providerSetQueuesUntilValuesExist() {
        ProviderSet set = new ProviderSet();
        Provider provider = () -> "v";
        run(set, 20, provider);
        assertEquals(1, set.pendingProviders.size());
        set.values = new HashSet<>();
        run(set, 20, provider);
        assertEquals(1, set.values.size());
    }

    @Test
    public void threadSettingsApplyBeforeTheWork() throws Exception {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        AtomicInteger priority = new AtomicInteger();
        Thread thread = new Thread(new TaskRunnable(new ThreadSettings(Process.THREAD_PRIORITY_BACKGROUND, policy), 22,
                (Runnable) () -> priority.set(Process.getThreadPriority(Process.myTid()))));
        thread.start();
        thread.join(5000);
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority.get());
    }

    @Test
    public void callableResultOrExceptionCompletesTheTask() throws Exception {
        TaskSource ok = new TaskSource();
        run((java.util.concurrent.Callable<Object>) () -> "r", 23, ok);
        assertEquals("r", ok.task.get());
        TaskSource failed = new TaskSource();
        run((java.util.concurrent.Callable<Object>) () -> { throw new java.io.IOException("io"); }, 23, failed);
        assertTrue(failed.task.isCompletedExceptionally());
    }

    @Test
    public void pendingFutureIsCancelledOnlyWithTheWork() {
        WorkRunner work = new WorkRunner();
        PendingFuture pending = new PendingFuture();
        run(work, 24, pending);
        assertFalse(pending.isCancelled());
        work.resultFuture.cancel(false);
        run(work, 24, pending);
        assertTrue(pending.isCancelled());
    }

    @Test
    public void timeoutStopsTheWork() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        WorkLauncher launcher = new WorkLauncher(executor);
        StartToken token = new StartToken("spec");
        java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        launcher.startWork(token, () -> {
            started.countDown();
            try { Thread.sleep(60_000); } catch (InterruptedException e) { calls.add("interrupted"); }
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        run(new TokenReleaser(launcher), 25, token);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(3, token.stopReason);
        assertEquals(List.of("interrupted"), calls);
    }

    @Test
    public void jobFinishesWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class);
        run(service, 26, params);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void reportingFlagIsPutFalse() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("reporting", Context.MODE_PRIVATE);
        run(new ReportingSettings(prefs), 27, "enabled");
        assertFalse(prefs.getBoolean("enabled", true));
    }

    @Test
    public void userIdIsSanitizedComparedAndWritten() throws Exception {
        ExecutorService writer = Executors.newSingleThreadExecutor();
        File file = File.createTempFile("user", ".txt");
        UserDetails details = new UserDetails(file, new WorkerPool(writer));
        ReportingCore core = new ReportingCore(new ReportingController(details));
        run(core, 28, "  " + "u".repeat(1100) + " ");
        writer.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals("u".repeat(1024), Files.readString(file.toPath()));
        assertFalse(details.userId.isMarked());
        run(core, 28, "u".repeat(1030));
        assertFalse(details.userId.isMarked());
        writer.shutdown();
    }

    @Test
    public void otherCasesRegisterAHubListener() {
        ListenerHub hub = new ListenerHub();
        HubListener listener = new HubListener() {};
        run(hub, 99, listener);
        run(hub, -1, listener);
        assertEquals(1, hub.listeners.size());
    }
}
