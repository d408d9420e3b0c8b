package app.events.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.OverScroller;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import callbacks.StateCallback;
import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.internal.measurement.O0_2;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.material.appbar.AppBarLayout;
import com.sun.net.httpserver.HttpServer;
import consumers.Consumer;
import controller.ControllerInstance;
import crash.Report;
import integrations.IntegrationRegistry;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.B_2;
import io.sentry.H_2;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.NetworkBreadcrumbsIntegration;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import lifecycle.StateHolder;
import lists.ListUpdater;
import messaging.MessageWrapper;
import messaging.MessengerIpcClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import reports.ReportQueue;
import runtime.Response;
import tasks.TaskCompletionSource;
import values.ValueHolder;
import work.ProcessorHolder;
import work.Request;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final EventStore store = new EventStore(config);
    private final EventHub hub = new EventHub(config, store);
    private final zzic service = new zzic(hub);
    private final EventConfig appConfig = new EventConfig("app1", "App");

    @Before
    public void start() {
        hub.start();
    }

    private void onWorker(Runnable work) throws Exception {
        config.taskQueue.post(work, true).get(10, TimeUnit.SECONDS);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row's columns joined by "=", rows by spaces. */
    private String rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = store.database().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                List<String> columns = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    columns.add(cursor.getString(i));
                }
                rows.add(String.join("=", columns));
            }
        }
        return String.join(" ", rows);
    }

    private static Event event(String name, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        return new Event(name, new EventParams(params), "app", 1000L);
    }

    @Test
    public void conditionalPropertyIsSetAndClearedOnTheWorker() throws Exception {
        onWorker(new TaskRunnable(service, new ConditionalProperty(new UserProperty("tier", "gold")), appConfig, 0));
        assertEquals("app1=tier=gold", rows("select * from conditional_properties"));
        onWorker(new TaskRunnable(service, new ConditionalProperty(new UserProperty("tier", null)), appConfig, 0));
        assertEquals("", rows("select * from conditional_properties"));
    }

    @Test
    public void referrerCampaignIsRenamedAndOtherEventsPassUnchanged() {
        new TaskRunnable(service, event("_cmp", "_cis", "referrer API"), appConfig, 1).run();
        new TaskRunnable(service, event("_cmp", "_cis", "deep link"), appConfig, 1).run();
        assertEquals("_cmpx _cmp", rows("select name from raw_events where app_id='app1' order by rowid"));
    }

    @Test
    public void eventRulesEditTheEventAndAddEvents() {
        hub.configStore.configs.put("App", new O0_2(Arrays.asList(
                new O0_2.Rule("campaign_details", "medium", "$source", "ad_campaign"))));
        new TaskRunnable(service, event("_cmp", "source", "mail"), appConfig, 1).run();
        assertEquals("_cmp={\"medium\":\"mail\",\"source\":\"mail\"} ad_campaign={\"medium\":\"mail\",\"source\":\"mail\"}",
                rows("select name, params from raw_events order by rowid"));
    }

    @Test
    public void unmatchedOrFailingRulesPassTheEventUnchanged() {
        hub.configStore.configs.put("App", new O0_2(Arrays.asList(
                new O0_2.Rule("screen_view", "medium", "web", null),
                new O0_2.Rule("session_start", "medium", "$missing", null))));
        new TaskRunnable(service, event("_e", "source", "a"), appConfig, 1).run();
        new TaskRunnable(service, event("_s", "source", "b"), appConfig, 1).run();
        assertEquals("_e={\"source\":\"a\"} _s={\"source\":\"b\"}", rows("select name, params from raw_events order by rowid"));
    }

    @Test
    public void handledEventIsStoredForItsApp() throws Exception {
        onWorker(new TaskRunnable(service, event("_e", "k", "v"), "app2", 2));
        assertEquals("app2=_e", rows("select app_id, name from raw_events"));
    }

    @Test
    public void userPropertyIsSetAndClearedOnlyOnTheWorker() throws Exception {
        onWorker(new TaskRunnable(service, new UserProperty("plan", "pro"), appConfig, 3));
        assertEquals("app1=plan=pro", rows("select * from user_properties"));
        onWorker(new TaskRunnable(service, new UserProperty("plan", null), appConfig, 3));
        assertEquals("", rows("select * from user_properties"));
        TaskRunnable offWorker = new TaskRunnable(service, new UserProperty("plan", "pro"), appConfig, 3);
        assertThrows(IllegalStateException.class, offWorker::run);
    }

    @Test
    public void httpGetAnswersTheCallbackWithoutFollowingRedirects() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("hi".getBytes());
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "/ok");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        ResponseCallback callback = (url, status, error, body, headers) -> answers.add(
                status + " " + (error == null ? "" : error.getClass().getSimpleName())
                        + (body == null ? "" : new String(body)) + " " + Thread.currentThread().getName());
        HttpUploader uploader = new HttpUploader(config);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            for (String path : new String[] {"/ok", "/moved", "/missing"}) {
                config.taskQueue.postNetwork(new TaskRunnable(uploader, base + path, new URL(base + path), callback))
                        .get(10, TimeUnit.SECONDS);
            }
            assertEquals("200 hi Measurement Worker", answers.poll(10, TimeUnit.SECONDS));
            assertEquals("302  Measurement Worker", answers.poll(10, TimeUnit.SECONDS));
            assertEquals("404 FileNotFoundException Measurement Worker", answers.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        assertThrows(IllegalArgumentException.class, () -> new TaskRunnable(uploader, "", new URL("http://a"), callback));
        TaskRunnable offWorker = new TaskRunnable(uploader, "http://a", new URL("http://a"), callback);
        assertThrows(IllegalStateException.class, offWorker::run);
    }

    /** The stand-in measurement service, bound, with "id-" + the app id as the app's instance id. */
    private com.google.android.gms.measurement.AppMeasurementService connectService() {
        com.google.android.gms.measurement.AppMeasurementService device = new com.google.android.gms.measurement.AppMeasurementService();
        device.appInstanceIds.put("app1", "id-app1");
        config.serviceClient().connection = device.binder;
        config.serviceClient().service = device.binder;
        return device;
    }

    private void denyAnalytics() {
        app.getSharedPreferences("measurement_prefs", 0).edit().putBoolean("consent_analytics_storage", false).commit();
    }

    @Test
    public void appInstanceIdIsFetchedAndTheWaiterNotified() throws Exception {
        connectService();
        AtomicReference<String> id = new AtomicReference<>();
        synchronized (id) {
            config.taskQueue.post(new TaskRunnable(config.serviceClient(), appConfig, id, 5), true);
            id.wait(10_000);
        }
        assertEquals("id-app1", id.get());
        assertEquals("id-app1", config.preferences.appInstanceId.get());
        assertEquals("id-app1", config.serviceClient().appState.appInstanceId);
    }

    @Test
    public void deniedConsentOrNoServiceGivesNoAppInstanceId() throws Exception {
        AtomicReference<String> id = new AtomicReference<>("old");
        onWorker(new TaskRunnable(config.serviceClient(), appConfig, id, 5));
        assertEquals("old", id.get());
        connectService();
        config.preferences.appInstanceId.set("cached");
        denyAnalytics();
        onWorker(new TaskRunnable(config.serviceClient(), appConfig, id, 5));
        assertNull(id.get());
        assertNull(config.preferences.appInstanceId.get());
    }

    @Test
    public void appInstanceIdAlwaysAnswersTheReceiver() throws Exception {
        connectService();
        List<String> answers = new ArrayList<>();
        com.google.android.gms.internal.measurement.V_2 receiver = bundle -> answers.add(bundle.getString("r"));
        onWorker(new TaskRunnable(config.serviceClient(), appConfig, receiver, 6));
        denyAnalytics();
        onWorker(new TaskRunnable(config.serviceClient(), appConfig, receiver, 6));
        assertEquals(Arrays.asList("id-app1", null), answers);
    }

    @Test
    public void defaultEventParametersReachTheService() {
        com.google.android.gms.measurement.AppMeasurementService device = connectService();
        Bundle params = new Bundle();
        params.putString("currency", "EUR");
        new TaskRunnable(config.serviceClient(), appConfig, params, 7).run();
        assertEquals("EUR", device.defaultEventParameters.get("app1").getString("currency"));
    }

    @Test
    public void jobServiceFinishesItsJob() {
        AppMeasurementJobService jobService = Robolectric.setupService(AppMeasurementJobService.class);
        assertTrue(jobService.onStartJob(null));
        ShadowJobService shadow = Shadow.extract(jobService);
        assertFalse(shadow.getIsJobFinished());
        idle();
        assertTrue(shadow.getIsJobFinished());
    }

    @Test
    public void methodIsInvokedOnTheChannel() {
        MethodChannel channel = new MethodChannel("events");
        List<Object> calls = new ArrayList<>();
        channel.setMethodCallHandler((method, arguments) -> calls.add(method + arguments));
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("id", 7);
        new TaskRunnable(arguments, channel, "onEvent", 9).run();
        assertEquals(Arrays.asList("onEvent{id=7}"), calls);
    }

    @Test
    public void headerFlingRunsFrameByFrameThenSnaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        bar.y0 = true;
        View list = new View(activity);
        list.scrollTo(0, 5);
        parent.addView(bar);
        parent.addView(list);
        activity.setContentView(parent);
        idle();
        int height = bar.getHeight();
        AppBarLayout.BaseBehavior<AppBarLayout> behavior = new AppBarLayout.BaseBehavior<>();
        behavior.scroller = new OverScroller(activity);
        behavior.scroller.startScroll(0, 0, 0, -height * 3 / 4, 200);
        new TaskRunnable(behavior, parent, bar, 10).run();
        assertFalse(bar.lifted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-height, behavior.offset);
        assertEquals(-height, bar.getTop());
        assertTrue(bar.lifted);
    }

    @Test
    public void constraintProxiesFollowTheExtrasAndTheResultFinishes() {
        BroadcastReceiver.PendingResult result = ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class,
                "create", ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, false));
        Intent intent = new Intent().putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true)
                .putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
        new TaskRunnable(result, intent, app, 11).run();
        PackageManager packages = app.getPackageManager();
        int[] states = new int[4];
        Class<?>[] proxies = {ConstraintProxy.BatteryNotLowProxy.class, ConstraintProxy.BatteryChargingProxy.class,
            ConstraintProxy.StorageNotLowProxy.class, ConstraintProxy.NetworkStateProxy.class};
        for (int i = 0; i < 4; i++) {
            states[i] = packages.getComponentEnabledSetting(new ComponentName(app, proxies[i]));
        }
        int on = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        int off = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        assertEquals(Arrays.toString(new int[] {on, off, off, on}), Arrays.toString(states));
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone());
    }

    @Test
    public void processorAnswersTheRequest() {
        ProcessorHolder processor = new ProcessorHolder();
        processor.register("upper", input -> input.toUpperCase());
        processor.register("fail", input -> {
            throw new IllegalStateException(input);
        });
        Response done = new Response();
        new TaskRunnable(processor, new Request("upper", "abc"), done).run();
        assertEquals("200 ABC", done.status + " " + done.body);
        Response failed = new Response();
        new TaskRunnable(processor, new Request("fail", "x"), failed).run();
        assertEquals(500, failed.status);
        Response unknown = new Response();
        new TaskRunnable(processor, new Request("other", "x"), unknown).run();
        assertEquals(404, unknown.status);
    }

    @Test
    public void reportIsSentAndTheCounterReset() {
        List<Report> sent = new ArrayList<>();
        ReportQueue queue = new ReportQueue(60_000.0, 2.0, report -> {
            if (report.id.equals("bad")) {
                throw new IllegalStateException("offline");
            }
            sent.add(report);
            return kotlin.Unit.INSTANCE;
        });
        ((AtomicInteger) queue.state.counter).set(3);
        TaskCompletionSource<Report> done = new TaskCompletionSource<>();
        new TaskRunnable(queue, new Report("r1"), done, 13).run();
        assertEquals(0, ((AtomicInteger) queue.state.counter).get());
        assertSame(sent.get(0), done.task.result);
        TaskCompletionSource<Report> failed = new TaskCompletionSource<>();
        new TaskRunnable(queue, new Report("bad"), failed, 13).run();
        assertEquals("offline", failed.task.exception.getMessage());
        assertEquals(1, queue.retryCount());
    }

    @Test
    public void itemsAreAddedAndOnlyTheCurrentGenerationInvalidates() {
        ListUpdater updater = new ListUpdater();
        updater.generation = "g2";
        new TaskRunnable(new ValueHolder("g1"), updater, Arrays.asList("a"), 14).run();
        new TaskRunnable(new ValueHolder("g2"), updater, Arrays.asList("b"), 14).run();
        assertEquals("[a, b] 1", updater.items + " " + updater.version);
    }

    @Test
    public void handledMessageIsAcknowledgedThenTheLatchCounts() {
        ReflectionHelpers.setStaticField(MessengerIpcClient.class, "instance", null);
        List<String> received = new ArrayList<>();
        Messenger messaging = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            Bundle data = message.getData();
            received.add(message.what + " " + data.getString("google.message_id") + " " + data.getInt("google.product_id", -1)
                    + " " + data.getBoolean("supports_message_handled"));
            Message reply = Message.obtain();
            reply.arg1 = message.arg1;
            try {
                message.replyTo.send(reply);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            return true;
        }));
        Intent bind = new Intent(MessengerIpcClient.ACTION).setPackage(MessengerIpcClient.SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(MessengerIpcClient.SERVICE_PACKAGE, "Messaging"), messaging.getBinder());
        CountDownLatch noId = new CountDownLatch(1);
        new TaskRunnable(noId, app, new MessageWrapper(new Intent()), 15).run();
        assertEquals(0, noId.getCount());
        CountDownLatch acknowledged = new CountDownLatch(1);
        new TaskRunnable(acknowledged, app, new MessageWrapper(new Intent().putExtra("message_id", "m1")), 15).run();
        assertEquals(1, acknowledged.getCount());
        idle();
        assertEquals(Arrays.asList("2 m1 -1 true"), received);
        assertEquals(0, acknowledged.getCount());
    }

    @Test
    public void lifecycleIsReplayedUpToTheHolderState() {
        List<String> calls = new ArrayList<>();
        StateCallback callback = new StateCallback() {
            public void onCreate(Bundle saved) {
                calls.add("create " + (saved == null ? null : saved.getString("k")));
            }

            public void onStart() {
                calls.add("start");
            }

            public void onResume() {
                calls.add("resume");
            }

            public void onStop() {
                calls.add("stop");
            }
        };
        StateHolder holder = new StateHolder();
        new TaskRunnable(holder, callback, "key", 16).run();
        Bundle saved = new Bundle();
        Bundle mine = new Bundle();
        mine.putString("k", "v");
        saved.putBundle("key", mine);
        holder.savedState = saved;
        holder.state = 3;
        new TaskRunnable(holder, callback, "key", 16).run();
        assertEquals(Arrays.asList("create v", "start", "resume"), calls);
    }

    @Test
    public void networkBreadcrumbsAreInstalledOnlyWithPermission() {
        List<String> logged = new ArrayList<>();
        ILogger logger = new ILogger() {
            public void log(SentryLevel level, String message, Throwable throwable) {
                logged.add(message);
            }

            public void log(SentryLevel level, Throwable throwable, String message, Object... args) {
                logged.add(message);
            }
        };
        B_2.a = new H_2();
        SentryOptions options = new SentryOptions(logger, null);
        options.dateProvider = () -> 42L;
        NetworkBreadcrumbsIntegration denied = new NetworkBreadcrumbsIntegration(app, new BuildInfoProvider(), logger);
        new TaskRunnable(denied, options).run();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        NetworkBreadcrumbsIntegration integration = new NetworkBreadcrumbsIntegration(app, new BuildInfoProvider(), logger);
        new TaskRunnable(integration, options).run();
        assertEquals("NetworkBreadcrumbsIntegration installed.", logged.get(logged.size() - 1));
        assertTrue(logged.contains("NetworkBreadcrumbsIntegration not installed."));
        assertTrue(IntegrationRegistry.names.contains("NetworkBreadcrumbs"));
        integration.r0.onAvailable(ShadowNetwork.newInstance(1));
        assertEquals(Arrays.asList("network.event: NETWORK_AVAILABLE at 42"), B_2.a.breadcrumbs);
    }

    @Test
    public void sessionIsLoadedFromItsFileAndBadFilesAreOnlyLogged() throws IOException {
        File file = File.createTempFile("session", ".json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("  {\"session_id\": \"s1\"}\n");
        }
        ControllerInstance controller = new ControllerInstance();
        new TaskRunnable(app, file.getPath(), controller, 18).run();
        assertEquals("s1", controller.sessionId);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("not json");
        }
        ControllerInstance untouched = new ControllerInstance();
        new TaskRunnable(app, file.getPath(), untouched, 18).run();
        new TaskRunnable(app, file.getPath() + ".missing", untouched, 18).run();
        assertNull(untouched.session);
        file.delete();
    }

    @Test
    public void asyncTaskResultIsPostedToItsHandler() {
        List<Object> results = new ArrayList<>();
        AsyncTaskExecutor<String, String> task = new AsyncTaskExecutor<String, String>() {
            public String doInBackground(String[] params) {
                return String.join("+", params);
            }

            public void onPostExecute(String result) {
                results.add(result);
            }
        };
        new TaskRunnable(task, new String[] {"a", "b"}, new Handler(Looper.getMainLooper()), 19).run();
        assertTrue(results.isEmpty());
        idle();
        assertEquals(Arrays.asList("a+b"), results);
    }

    @Test
    public void callableResultOrNullIsPostedToTheConsumer() {
        List<Object> results = new ArrayList<>();
        Consumer<Object> consumer = results::add;
        Handler handler = new Handler(Looper.getMainLooper());
        new TaskRunnable(handler, (java.util.concurrent.Callable<String>) () -> "value", consumer, 20).run();
        new TaskRunnable(handler, (java.util.concurrent.Callable<String>) () -> {
            throw new IOException("failed");
        }, consumer, 20).run();
        idle();
        assertEquals(Arrays.asList("value", null), results);
    }
}
