/*
 * Runs ServiceTask, one runnable type whose constructor mostly ends with a kind number that
 * selects its job, against a bound fake measurement service and other collaborators. The
 * measurement kinds bundle an event, read user properties, read trigger URIs or send data, and
 * they answer through a BundleReceiver or an AtomicReference even when the service is missing or
 * failing. Later kinds update work progress, invoke a reflected method, set up a message WebView,
 * close a cascading menu level and start an insets animation. Measurement work runs on the
 * AppConfig worker queue, and binding completes when the main looper is idled.
 */
package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.*;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.graphics.Insets;
import android.os.*;
import android.util.Log;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.InAppFullScreenFlag;
import androidx.work.impl.WorkDatabase;
import com.adjust.sdk.InstallReferrer;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.onesignal.WebViewManager;
import futures.ResultFuture;
import insets.InsetsAnimation;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import menus.*;
import model.AnimationBounds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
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
    private final BundleReceiver receiver = answers::add;
    private final Event event = new Event("open", new EventParams(new Bundle()), "app", 5L);

    private void runOnWorker(Runnable task) throws Exception {
        config.taskQueue.post(task, true).get(10, TimeUnit.SECONDS);
    }

    /**
     * Registers the fake service's binder for the measurement component and runs the task. It then
     * idles the main looper so the bind callback arrives, and drains the worker once more so work
     * queued by that callback completes.
     */
    private void runBound(Runnable task) throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), AppMeasurementService.SERVICE_CLASS), remote.binder);
        runOnWorker(task);
        shadowOf(Looper.getMainLooper()).idle();
        runOnWorker(() -> { });
    }

    @Test
    public void kindZeroBundlesTheEventOnTheBoundServiceOnlyWithPlayServices() throws Exception {
        // Before the services package is installed, kind 0 answers with an empty byte array. With
        // that package and version installed, it answers with the event's JSON for app id 'a', and
        // the client records when it last used the service.
        runOnWorker(new ServiceTask(dynamite, receiver, event, "a", 0));
        assertArrayEquals(new byte[0], answers.remove(0).getByteArray("r"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(12451000);
        shadowOf(app.getPackageManager()).installPackage(info);
        runBound(new ServiceTask(dynamite, receiver, event, "a", 0));
        assertEquals("{\"app_id\":\"a\",\"name\":\"open\",\"origin\":\"app\",\"timestamp\":5,\"params\":{}}",
                new String(answers.get(0).getByteArray("r")));
        assertTrue(client.lastServiceUse > 0);
        // Outside the worker thread, run throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ServiceTask(dynamite, receiver, event, "a", 0).run());
    }

    @Test
    public void kindsOneTwoAndThreeAnswerTheQueryFromTheService() throws Exception {
        // User properties are set under two origins. Kind 1 with 'app' and 'l' returns only level
        // in the reference, and kind 2 with 'auto' returns lucky to the receiver.
        remote.setUserProperty(app.getPackageName(), "app", "level", "3");
        remote.setUserProperty(app.getPackageName(), "auto", "lucky", "7");
        remote.addTriggerUri(app.getPackageName(), "https://example.com/t1");
        AtomicReference<Object> reference = new AtomicReference<>();
        runBound(new ServiceTask(new ServiceHolder(config, new EventStore(config)), reference, "app", "l", 1));
        runOnWorker(new ServiceTask(dynamite, receiver, "auto", "", 2));
        assertEquals("Bundle[{level=3}] Bundle[{lucky=7}]", reference.get() + " " + answers.get(0));
        // Kind 3 fills the reference with the list of trigger URIs, and here it runs directly with
        // no wait on the worker.
        new ServiceTask(client, reference, client.buildEventConfig(false), new Bundle(), 3).run();
        assertEquals(List.of("https://example.com/t1"), reference.get());
        assertTrue(client.lastServiceUse > 0);
    }

    @Test
    public void kindsThreeAndFourLogAMissingOrFailingServiceAndStillAnswer() throws Exception {
        AtomicReference<Object> reference = new AtomicReference<>();
        // With no service connected, kind 3 logs and leaves null in the reference. The event task
        // without a kind number logs as well, then answers with a null byte array.
        new ServiceTask(client, reference, new EventConfig("a", null), new Bundle(), 3).run();
        new ServiceTask(client, event, "a", receiver).run();
        // The proxy makes every service call throw RemoteException, and kind 3 logs that
        // exception's text.
        client.service = (MeasurementServiceProxy) Proxy.newProxyInstance(MeasurementServiceProxy.class.getClassLoader(),
                new Class<?>[] {MeasurementServiceProxy.class}, (proxy, method, args) -> {
                    throw new RemoteException("down");
                });
        // The waiter blocks on the reference's monitor. It ends only if kind 3 notifies the
        // reference after the remote failure, which shows that threads waiting on the result are
        // woken.
        Thread waiter = new Thread(() -> {
            synchronized (reference) {
                try {
                    reference.wait();
                } catch (InterruptedException e) {
                }
            }
        });
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        new ServiceTask(client, reference, new EventConfig("a", null), new Bundle(), 3).run();
        waiter.join(10_000);
        assertFalse(waiter.isAlive());
        assertNull(reference.get());
        assertNull(answers.get(0).getByteArray("r"));
        assertEquals(List.of("Failed to get trigger URIs; not connected to service",
                "Discarding data. Failed to send event to service to bundle",
                "Failed to get trigger URIs; remote exception: android.os.RemoteException: down"),
                DataCollectionTaskTest.logs("Measurement", Log.ERROR));
        // Failed or missing service calls leave lastServiceUse at 0.
        assertEquals(0, client.lastServiceUse);
    }

    @Test
    public void kindFiveStoresAnAutoEventForTheApp() throws Exception {
        EventStore store = new EventStore(config);
        EventHub hub = new EventHub(config, store);
        hub.start();
        // logEvent stores the event for app 'a' with origin 'auto', and waiting on an empty task
        // posted with false lets the row be read.
        new EventLogger(hub).logEvent("a", "screen_view", new Bundle());
        config.taskQueue.post(() -> { }, false).get(10, TimeUnit.SECONDS);
        assertEquals("a,screen_view,auto,{}", store.database().compileStatement(
                "select app_id || ',' || name || ',' || origin || ',' || params from raw_events").simpleQueryForString());
        // Both updates complete with null, but only the spec in state 2 gets a progress row.
        WorkDatabase workDatabase = new WorkDatabase(app, null);
        ProgressUpdater updater = new ProgressUpdater(workDatabase);
        for (int state : new int[] {2, 1}) {
            UUID id = UUID.randomUUID();
            workDatabase.getWritableDatabase().execSQL("insert into WorkSpec (id, state) values (?, ?)", new Object[] {id.toString(), state});
            assertNull(updater.updateProgress(Runnable::run, id, new WorkData(Map.of("percent", state))).get(1, TimeUnit.SECONDS));
        }
        assertEquals("{\"percent\":2}", workDatabase.getWritableDatabase()
                .compileStatement("select group_concat(progress) from WorkProgress").simpleQueryForString());

        ResultFuture<Void> gone = new ResultFuture<>();
        // Kind 6 for a work id with no WorkSpec fails its future with IllegalStateException.
        new ServiceTask(updater, UUID.randomUUID(), new WorkData(Map.of()), gone, 6).run();
        assertTrue(assertThrows(ExecutionException.class, () -> gone.get(1, TimeUnit.SECONDS)).getCause() instanceof IllegalStateException);
        List<String> failures = new ArrayList<>();
        // Kind 7 invokes the method reflectively. A successful call reports nothing, and a thrown
        // NumberFormatException reaches the failure callback as one formatted message.
        InstallReferrer referrer = new InstallReferrer(failures::add);
        java.lang.reflect.Method parse = Integer.class.getMethod("parseInt", String.class);
        new ServiceTask(referrer, null, parse, new Object[] {"12"}, 7).run();
        new ServiceTask(referrer, null, parse, new Object[] {"x"}, 7).run();
        assertEquals(List.of("invoke error (For input string: \"x\") thrown by (java.lang.NumberFormatException)"), failures);
    }

    @Test
    public void kindEightSetsTheMessageWebViewUpAndLogsOnlyAMissingWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        var missing = new WebViewManager();
        // With no WebView package, kind 8 leaves webView null and logs an error. With a package
        // present, it loads the given HTML into the new WebView.
        ShadowWebView.setCurrentWebViewPackage(null);
        new ServiceTask(new InAppFullScreenFlag(false), missing, activity, "<p>Hi</p>", 8).run();
        assertNull(missing.webView);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.startsWith("Error setting up WebView: "));

        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        var message = new WebViewManager();
        new ServiceTask(new InAppFullScreenFlag(true), message, activity, "<p>Hi</p>", 8).run();
        assertEquals("<p>Hi</p>", shadowOf(message.webView).getLastLoadDataWithBaseURL().data);
        // Two menu levels are open, and hovering the submenu item opens it on the top model
        // without closing anything at once.
        CascadingPopup popup = new CascadingPopup();
        MenuModel top = new MenuModel(popup);
        MenuLevel topLevel = new MenuLevel(new PopupWindow(app), top);
        popup.levels.add(topLevel);
        popup.levels.add(new MenuLevel(new PopupWindow(app), new MenuModel(popup)));
        PopupMenu menu = new PopupMenu(app, new View(app));
        SubMenu more = menu.getMenu().addSubMenu("More");
        new MenuCallback(popup).onItemHoverEnter(top, more.getItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.closingImmediately);
        assertSame(more, top.openedSubMenu);
        // Kind 9 for a plain item of the top model removes the deeper level and keeps the top one.
        new ServiceTask(new MenuCallback(popup), null, menu.getMenu().add("Plain"), top, 9).run();
        assertEquals(List.of(topLevel), popup.levels);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        WindowInsetsAnimation animation = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 200);
        List<Object> started = new ArrayList<>();
        View view = new View(app) {
            @Override
            public WindowInsetsAnimation.Bounds dispatchWindowInsetsAnimationStart(WindowInsetsAnimation started1,
                    WindowInsetsAnimation.Bounds bounds) {
                started.add(started1);
                started.add(bounds.getUpperBound());
                started.add(animator.isStarted());
                return bounds;
            }
        };
        // Kind 10 dispatches the animation start to the view with the upper bound from the bounds.
        // The false recorded inside the dispatch shows the animator starts only after the dispatch
        // returns.
        new ServiceTask(animator, view, new InsetsAnimation(animation), new AnimationBounds(Insets.NONE, Insets.of(0, 0, 0, 3)), 10).run();
        assertEquals(List.of(animation, Insets.of(0, 0, 0, 3), false), started);
        assertTrue(animator.isStarted());
    }
}
