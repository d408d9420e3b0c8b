package app.events.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.g0_2;
import androidx.work.impl.WorkDatabase;
import com.adjust.sdk.InstallReferrer;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.onesignal.y2_2;
import futures.ResultFuture;
import insets.InsetsAnimation;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import menus.CascadingPopup;
import menus.MenuLevel;
import menus.MenuModel;
import model.AnimationBounds;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import popup.MenuCallback;
import work.WorkData;
import workutil.ProgressUpdater;

@RunWith(RobolectricTestRunner.class)
public class ServiceTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final AppMeasurementService client = config.serviceClient();
    private final AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService(config);
    private final com.google.android.gms.measurement.AppMeasurementService remote =
            Robolectric.setupService(com.google.android.gms.measurement.AppMeasurementService.class);
    private final List<Bundle> answers = new ArrayList<>();
    private final V_2 receiver = answers::add;
    private final Event event = new Event("open", new EventParams(new Bundle()), "app", 5L);

    /** Runs the task on the engine's worker thread and rethrows what it threw. */
    private void runOnWorker(Runnable task) throws Exception {
        try {
            config.taskQueue.post(task, true).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /** Lets a bind requested earlier connect, and the work it queued run. */
    private void finishBinding() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        runOnWorker(() -> { });
    }

    private void connect() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), AppMeasurementService.SERVICE_CLASS), remote.binder);
        runOnWorker(() -> client.runWithService(() -> { }));
        finishBinding();
    }

    private void installPlayServices(long version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(version);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void kindZeroBundlesTheEventOnceTheServiceIsBound() throws Exception {
        installPlayServices(12451000);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), AppMeasurementService.SERVICE_CLASS), remote.binder);
        runOnWorker(new ServiceTask(dynamite, receiver, event, "a", 0));
        assertTrue(answers.isEmpty());

        finishBinding();
        JSONObject bundled = new JSONObject(text(answers.get(0).getByteArray("r")));
        assertEquals("a", bundled.getString("app_id"));
        assertEquals("open", bundled.getString("name"));
        assertEquals(5L, bundled.getLong("timestamp"));
        assertTrue(client.lastServiceUse > 0);
    }

    @Test
    public void kindZeroAnswersEmptyBytesWhenPlayServicesIsMissingOrOld() throws Exception {
        runOnWorker(new ServiceTask(dynamite, receiver, event, "a", 0));
        installPlayServices(12450999);
        runOnWorker(new ServiceTask(dynamite, receiver, event, "a", 0));
        assertEquals(2, answers.size());
        assertArrayEquals(new byte[0], answers.get(0).getByteArray("r"));
        assertArrayEquals(new byte[0], answers.get(1).getByteArray("r"));
        assertEquals(2, DataCollectionTaskTest.logs("Measurement", Log.WARN).size());
        assertFalse(client.bound);
    }

    @Test
    public void kindZeroChecksItRunsOnTheWorkerOfAnInitializedClient() {
        assertThrows(IllegalStateException.class, () -> new ServiceTask(dynamite, receiver, event, "a", 0).run());
        client.initialized = false;
        assertThrows(IllegalStateException.class, () -> runOnWorker(new ServiceTask(dynamite, receiver, event, "a", 0)));
    }

    @Test
    public void kindOneFillsTheReferenceWithTheMatchingUserProperties() throws Exception {
        remote.setUserProperty(app.getPackageName(), "app", "level", "3");
        remote.setUserProperty(app.getPackageName(), "app", "language", "en");
        remote.setUserProperty(app.getPackageName(), "app", "score", "9");
        remote.setUserProperty(app.getPackageName(), "auto", "lucky", "7");
        remote.setUserProperty("other.app", "app", "level", "1");
        connect();
        AtomicReference<Bundle> reference = new AtomicReference<>();
        ServiceHolder holder = new ServiceHolder(config, new EventStore(config));

        runOnWorker(new ServiceTask(holder, reference, "app", "l", 1));
        assertEquals(2, reference.get().size());
        assertEquals("3", reference.get().getString("level"));
        assertEquals("en", reference.get().getString("language"));
    }

    @Test
    public void kindTwoAnswersTheQueryToTheReceiver() throws Exception {
        remote.setUserProperty(app.getPackageName(), "auto", "lucky", "7");
        remote.setUserProperty(app.getPackageName(), "app", "level", "3");
        connect();
        runOnWorker(new ServiceTask(dynamite, receiver, "auto", "", 2));
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).size());
        assertEquals("7", answers.get(0).getString("lucky"));
    }

    /** Runs the task while another thread waits on the reference, and checks the task woke it. */
    private void runWhileWaiting(AtomicReference<Object> reference, Runnable task) throws Exception {
        Thread waiter = new Thread(() -> {
            synchronized (reference) {
                try {
                    reference.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        waiter.start();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (waiter.getState() != Thread.State.WAITING && System.nanoTime() < deadline) {
            Thread.yield();
        }
        task.run();
        waiter.join(10_000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void kindThreeFetchesTriggerUrisAndWakesTheWaiter() throws Exception {
        remote.addTriggerUri(app.getPackageName(), "https://example.com/t1");
        connect();
        AtomicReference<Object> reference = new AtomicReference<>();
        EventConfig eventConfig = client.buildEventConfig(false);

        runWhileWaiting(reference, new ServiceTask(client, reference, eventConfig, new Bundle(), 3));
        assertEquals(List.of("https://example.com/t1"), reference.get());
        assertTrue(client.lastServiceUse > 0);
    }

    @Test
    public void kindThreeLogsAMissingOrFailingServiceAndStillWakesTheWaiter() throws Exception {
        AtomicReference<Object> reference = new AtomicReference<>();
        EventConfig eventConfig = new EventConfig("a", null);
        runWhileWaiting(reference, new ServiceTask(client, reference, eventConfig, new Bundle(), 3));
        client.service = failingService();
        runWhileWaiting(reference, new ServiceTask(client, reference, eventConfig, new Bundle(), 3));
        assertNull(reference.get());
        assertEquals(List.of("Failed to get trigger URIs; not connected to service",
                "Failed to get trigger URIs; remote exception: android.os.RemoteException: down"),
                DataCollectionTaskTest.logs("Measurement", Log.ERROR));
        assertEquals(0, client.lastServiceUse);
    }

    private static MeasurementServiceProxy failingService() {
        return (MeasurementServiceProxy) Proxy.newProxyInstance(MeasurementServiceProxy.class.getClassLoader(),
                new Class<?>[] {MeasurementServiceProxy.class}, (proxy, method, args) -> {
                    throw new RemoteException("down");
                });
    }

    @Test
    public void kindFourBundlesTheEventOnTheBoundService() throws Exception {
        connect();
        runOnWorker(new ServiceTask(client, event, "a", receiver));
        assertEquals("open", new JSONObject(text(answers.get(0).getByteArray("r"))).getString("name"));
    }

    @Test
    public void kindFourAnswersNullWhenNothingWasBundled() {
        new ServiceTask(client, event, "a", receiver).run();
        client.service = failingService();
        new ServiceTask(client, event, "a", receiver).run();
        assertEquals(2, answers.size());
        assertNull(answers.get(0).getByteArray("r"));
        assertNull(answers.get(1).getByteArray("r"));
        assertEquals(List.of("Discarding data. Failed to send event to service to bundle",
                "Failed to send event to the service to bundle: android.os.RemoteException: down"),
                DataCollectionTaskTest.logs("Measurement", Log.ERROR));
    }

    @Test
    public void kindFiveStoresAnAutoEventForTheApp() throws Exception {
        EventStore store = new EventStore(config);
        EventHub hub = new EventHub(config, store);
        hub.start();
        Bundle params = new Bundle();
        params.putString("screen", "home");
        long before = System.currentTimeMillis();

        new EventLogger(hub).logEvent("a", "screen_view", params);
        config.taskQueue.post(() -> { }, false).get(10, TimeUnit.SECONDS);
        assertEquals("a,screen_view,auto,{\"screen\":\"home\"}", store.database().compileStatement(
                "select app_id || ',' || name || ',' || origin || ',' || params from raw_events").simpleQueryForString());
        assertEquals(1, store.queryLong("select count(*) from raw_events where timestamp >= ?",
                new String[] {String.valueOf(before)}, -1));
    }

    private final WorkDatabase workDatabase = new WorkDatabase(app, null);
    private ResultFuture<Void> future;

    private String progressAfterUpdate(int state) {
        UUID id = UUID.randomUUID();
        SQLiteDatabase db = workDatabase.getWritableDatabase();
        if (state >= 0) {
            db.execSQL("insert into WorkSpec (id, state) values (?, ?)", new Object[] {id.toString(), state});
        }
        future = new ProgressUpdater(workDatabase).updateProgress(Runnable::run, id, new WorkData(Map.of("percent", 50)));
        assertFalse(db.inTransaction());
        return db.compileStatement("select ifnull(group_concat(progress), '-') from WorkProgress").simpleQueryForString();
    }

    @Test
    public void kindSixStoresTheProgressOfRunningWork() throws Exception {
        assertEquals("{\"percent\":50}", progressAfterUpdate(2));
        assertNull(future.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void kindSixIgnoresWorkThatIsNotRunningAndFailsForGoneWork() throws Exception {
        assertEquals("-", progressAfterUpdate(1));
        assertNull(future.get(1, TimeUnit.SECONDS));
        assertTrue(ShadowLog.getLogsForTag(ProgressUpdater.TAG).stream().anyMatch(item -> item.type == Log.WARN));

        ResultFuture<Void> gone = new ResultFuture<>();
        UUID id = UUID.randomUUID();
        new ServiceTask(new ProgressUpdater(workDatabase), id, new WorkData(Map.of()), gone, 6).run();
        ExecutionException thrown = assertThrows(ExecutionException.class, () -> gone.get(1, TimeUnit.SECONDS));
        assertTrue(thrown.getCause() instanceof IllegalStateException);
    }

    @Test
    public void kindSevenReportsWhatTheReflectiveCallThrows() throws Exception {
        List<String> failures = new ArrayList<>();
        InstallReferrer referrer = new InstallReferrer(failures::add);
        java.lang.reflect.Method parse = Integer.class.getMethod("parseInt", String.class);

        new ServiceTask(referrer, null, parse, new Object[] {"12"}, 7).run();
        new ServiceTask(referrer, null, parse, new Object[] {"x"}, 7).run();
        new ServiceTask(referrer, null, parse, new Object[] {}, 7).run();
        assertEquals(2, failures.size());
        assertEquals("invoke error (For input string: \"x\") thrown by (java.lang.NumberFormatException)", failures.get(0));
        assertTrue(failures.get(1).endsWith("thrown by (java.lang.IllegalArgumentException)"));
    }

    @Test
    public void kindEightSetsTheMessageWebViewUp() {
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        y2_2 message = new y2_2();

        new ServiceTask(new g0_2(true), message, activity, "<p>Hi</p>", 8).run();
        assertSame(activity.findViewById(android.R.id.content), message.webView.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, message.webView.getLayoutParams().height);
        assertEquals("<p>Hi</p>", shadowOf(message.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void kindEightLogsOnlyAMissingWebView() {
        ShadowWebView.setCurrentWebViewPackage(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        y2_2 message = new y2_2();

        new ServiceTask(new g0_2(false), message, activity, "<p>Hi</p>", 8).run();
        assertNull(message.webView);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.startsWith("Error setting up WebView: "));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("OneSignal").get(0).type);

        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        assertThrows(NullPointerException.class, () -> new ServiceTask(new g0_2(false), null, activity, "<p>Hi</p>", 8).run());
    }

    @Test
    public void kindNineClosesTheDeeperMenuAndOpensTheSubmenu() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel top = new MenuModel(popup);
        MenuLevel topLevel = new MenuLevel(new PopupWindow(app), top);
        MenuLevel deeper = new MenuLevel(new PopupWindow(app), new MenuModel(popup));
        popup.levels.add(topLevel);
        popup.levels.add(deeper);
        PopupMenu menu = new PopupMenu(app, new View(app));
        SubMenu more = menu.getMenu().addSubMenu("More");
        MenuItem plain = menu.getMenu().add("Plain");

        new MenuCallback(popup).onItemHoverEnter(top, more.getItem());
        assertEquals(2, popup.levels.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(topLevel), popup.levels);
        assertEquals(0, deeper.window.getAnimationStyle());
        assertFalse(popup.closingImmediately);
        assertSame(more, top.openedSubMenu);

        new ServiceTask(new MenuCallback(popup), null, plain, top, 9).run();
        more.getItem().setEnabled(false);
        new ServiceTask(new MenuCallback(popup), null, more.getItem(), new MenuModel(popup), 9).run();
        assertEquals(List.of(topLevel), popup.levels);
    }

    @Test
    public void otherKindsDispatchTheAnimationStartThenStartTheAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        WindowInsetsAnimation animation = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 200);
        List<Object> started = new ArrayList<>();
        View view = new View(app);
        view.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            @Override
            public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation started1, WindowInsetsAnimation.Bounds bounds) {
                started.add(started1);
                started.add(bounds.getUpperBound());
                started.add(animator.isStarted());
                return bounds;
            }

            @Override
            public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> running) {
                return insets;
            }
        });

        new ServiceTask(animator, view, new InsetsAnimation(animation), new AnimationBounds(Insets.NONE, Insets.of(0, 0, 0, 300)), 10).run();
        assertEquals(List.of(animation, Insets.of(0, 0, 0, 300), false), started);
        assertTrue(animator.isStarted());
    }
}
