/*
 * Tests TaskRunnable, whose constructors each take a different set of collaborators, most with an
 * int kind that selects what run() does. Kinds covered include storing properties, storing events
 * edited by rules, HTTP GETs, calls to the measurement service, finishing jobs, method channel
 * calls, app bar flings, constraint proxies, report queues, list updates, message acknowledgement,
 * state callbacks, integration install, session files and background tasks. Some tasks are run
 * directly, others on the config's worker through onWorker or postNetwork. Work posted to the main
 * looper only happens when idle() or idleFor advances it. Config, store, hub and zzic are shared
 * within one test.
 */
package app.events.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.*;
import android.view.View;
import android.widget.OverScroller;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import callbacks.StateCallback;
import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.internal.measurement.EventRuleConfig;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.material.appbar.AppBarLayout;
import com.sun.net.httpserver.HttpServer;
import consumers.Consumer;
import controller.ControllerInstance;
import crash.Report;
import integrations.IntegrationRegistry;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.*;
import io.sentry.android.core.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import lifecycle.StateHolder;
import lists.ListUpdater;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import reports.ReportQueue;
import runtime.Response;
import tasks.TaskCompletionSource;
import values.ValueHolder;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = new AppConfig(app);
    private final EventStore store = new EventStore(config);
    private final EventHub hub = new EventHub(config, store);
    private final zzic service = new zzic(hub);
    private final EventConfig appConfig = new EventConfig("app1", "App");

    {
        // The instance initializer starts the hub before any test body runs, once per test
        // instance.
        hub.start();
    }

    /**
     * Blocks up to 10 seconds on the posted task's future, so a failure or a timeout inside the
     * task fails the test.
     */
    private void onWorker(Runnable work) throws Exception {
        config.taskQueue.post(work, true).get(10, TimeUnit.SECONDS);
    }

    /**
     * Runs every message currently queued on the main looper, which is where handler posts are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins all rows of a table or subquery into one string of app_id=name=column entries
     * separated by spaces. For an empty table group_concat gives null, which ifnull turns into "".
     * For example, two property rows give "app1=tier=gold app1=plan=pro".
     */
    private String rows(String column, String table) {
        return store.database().compileStatement("select ifnull(group_concat(app_id || '=' || name || '=' || " + column
                + ", ' '), '') from " + table).simpleQueryForString();
    }

    /**
     * Builds an event with one string parameter, origin "app" and timestamp 1.
     */
    private static Event event(String name, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        return new Event(name, new EventParams(params), "app", 1L);
    }

    @Test
    public void propertiesAreSetAndClearedOnTheWorker() throws Exception {
        // Kind 0 takes a conditional property and kind 3 a plain user property; both run on the
        // worker.
        onWorker(new TaskRunnable(service, new ConditionalProperty(new UserProperty("tier", "gold")), appConfig, 0));
        onWorker(new TaskRunnable(service, new UserProperty("plan", "pro"), appConfig, 3));
        // UNION ALL lists both tables in one rows call; in SQLite both sides of a UNION must have
        // the same number of columns.
        String properties = "(select * from conditional_properties union all select * from user_properties)";
        assertEquals("app1=tier=gold app1=plan=pro", rows("value", properties));
        // Setting the same names to null removes both rows, leaving the empty string.
        onWorker(new TaskRunnable(service, new ConditionalProperty(new UserProperty("tier", null)), appConfig, 0));
        onWorker(new TaskRunnable(service, new UserProperty("plan", null), appConfig, 3));
        assertEquals("", rows("value", properties));
    }

    @Test
    public void eventsAreRenamedEditedByRulesAndStored() throws Exception {
        // The rule config is keyed by "App", the second EventConfig argument, so events sent with
        // appConfig pick it up.
        hub.configStore.configs.put("App", new EventRuleConfig(Arrays.asList(
                new EventRuleConfig.Rule("campaign_details", "medium", "$source", "ad_campaign"))));
        // This event is stored as _cmpx, not _cmp, as the first expected entry shows.
        new TaskRunnable(service, event("_cmp", "_cis", "referrer API"), appConfig, 1).run();
        new TaskRunnable(service, event("_cmp", "source", "mail"), appConfig, 1).run();
        // Kind 2 takes a bare app id instead of an EventConfig; its event is stored under app2
        // with its parameters unchanged.
        onWorker(new TaskRunnable(service, event("_e", "k", "v"), "app2", 2));
        // Expected order: _cmpx, then _cmp with medium copied from source, then an extra
        // ad_campaign event carrying the same parameters, then _e.
        assertEquals("app1=_cmpx={\"_cis\":\"referrer API\"} app1=_cmp={\"medium\":\"mail\",\"source\":\"mail\"}"
                + " app1=ad_campaign={\"medium\":\"mail\",\"source\":\"mail\"} app2=_e={\"k\":\"v\"}",
                rows("params", "raw_events"));
    }

    @Test
    public void httpGetAnswersOnTheWorkerWithoutFollowingRedirects() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Location", "/");
            // A 302 with Location "/" would send a redirect-following client back to the same
            // handler; the expected 302 status shows the answer came from the first response. The
            // length 2 matches "hi".
            exchange.sendResponseHeaders(302, 2);
            exchange.getResponseBody().write("hi".getBytes());
            exchange.close();
        });
        server.start();
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // Each answer records the status, then the body or the exception's simple name, then the
        // calling thread, so the assertions also check which thread answered.
        ResponseCallback callback = (url, status, error, body, headers) -> answers.add(status + " " + (error == null
                ? new String(body) : error.getClass().getSimpleName()) + " " + Thread.currentThread().getName());
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        TaskRunnable get = new TaskRunnable(new HttpUploader(config), "up", url, callback);
        config.taskQueue.postNetwork(get).get(10, TimeUnit.SECONDS);
        // After the server stops, the identical second GET cannot connect and reports status 0
        // with a ConnectException.
        server.stop(0);
        config.taskQueue.postNetwork(get).get(10, TimeUnit.SECONDS);
        assertEquals("302 hi Measurement Worker", answers.poll(10, TimeUnit.SECONDS));
        assertEquals("0 ConnectException Measurement Worker", answers.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void appInstanceIdAndDefaultParametersGoThroughTheService() throws Exception {
        AppMeasurementService client = config.serviceClient();
        com.google.android.gms.measurement.AppMeasurementService device = new com.google.android.gms.measurement.AppMeasurementService();
        device.appInstanceIds.put("app1", "id-app1");
        // Sets the binder directly, so no binding through the looper is needed.
        client.service = device.binder;
        AtomicReference<String> id = new AtomicReference<>();
        // Kind 5 fetches the id for app1 and writes it both into the AtomicReference and into the
        // preferences.
        onWorker(new TaskRunnable(client, appConfig, id, 5));
        assertEquals("id-app1 id-app1", id.get() + " " + config.preferences.appInstanceId.get());
        // Kind 7 sends the bundle to the service as app1's default event parameters.
        new TaskRunnable(client, appConfig, event("", "currency", "EUR").params.bundle, 7).run();
        assertEquals("EUR", device.defaultEventParameters.get("app1").getString("currency"));
        List<String> answers = new ArrayList<>();
        BundleReceiver receiver = bundle -> answers.add(bundle.getString("r"));
        // Kind 6 passes the service's reply to the receiver, which records its "r" value.
        onWorker(new TaskRunnable(client, appConfig, receiver, 6));
        // With analytics storage consent turned off, the second kind 6 call yields null and the
        // stored id is cleared.
        app.getSharedPreferences("measurement_prefs", 0).edit().putBoolean("consent_analytics_storage", false).commit();
        onWorker(new TaskRunnable(client, appConfig, receiver, 6));
        assertEquals("[id-app1, null] null", answers + " " + config.preferences.appInstanceId.get());
    }

    @Test
    public void jobServiceFinishesItsJobAndMethodsReachTheChannel() {
        AppMeasurementJobService jobService = Robolectric.setupService(AppMeasurementJobService.class);
        // onStartJob returns true, and the job only shows as finished after the main looper runs.
        assertTrue(jobService.onStartJob(null));
        idle();
        assertTrue(((ShadowJobService) Shadow.extract(jobService)).getIsJobFinished());
        MethodChannel channel = new MethodChannel("events");
        List<Object> calls = new ArrayList<>();
        channel.setMethodCallHandler((method, arguments) -> calls.add(method + arguments));
        // Kind 9 invokes "onEvent" on the channel with the map, which the handler records as
        // method name plus arguments.
        new TaskRunnable(new HashMap<>(Map.of("id", 7)), channel, "onEvent", 9).run();
        assertEquals("[onEvent{id=7}]", calls.toString());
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
        // Idling before reading the height lets queued main-looper work, such as layout, finish
        // first.
        idle();
        int height = bar.getHeight();
        AppBarLayout.BaseBehavior<AppBarLayout> behavior = new AppBarLayout.BaseBehavior<>();
        behavior.scroller = new OverScroller(activity);
        // Scrolls by three quarters of the bar height over 200 ms; with a height of 200 the target
        // is -150.
        behavior.scroller.startScroll(0, 0, 0, -height * 3 / 4, 200);
        // Right after run() the bar is not lifted; only after a second of main-looper time does
        // the offset reach -height, fully collapsed, with the bar lifted.
        new TaskRunnable(behavior, parent, bar, 10).run();
        assertFalse(bar.lifted);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(-height, behavior.offset);
        assertTrue(bar.lifted);
    }

    @Test
    public void constraintProxiesFollowTheExtrasAndTheResultFinishes() {
        // Builds a sticky pending result through the shadow's static createSticky, called by
        // reflection.
        BroadcastReceiver.PendingResult result = ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class,
                "createSticky", ClassParameter.from(Intent.class, new Intent()));
        // Kind 11 reads the network state proxy extra, enables that proxy component, and then
        // finishes the result, which completes its future.
        new TaskRunnable(result, new Intent().putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true), app, 11).run();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app, ConstraintProxy.NetworkStateProxy.class)));
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone());
        ProcessorHolder processor = new ProcessorHolder();
        processor.register("upper", String::toUpperCase);
        Response done = new Response();
        // Looks up the "upper" processor, applies it to "abc" and writes status 200 with body
        // "ABC".
        new TaskRunnable(processor, new Request("upper", "abc"), done).run();
        assertEquals("200 ABC", done.status + " " + done.body);
        ReportQueue queue = new ReportQueue(60_000.0, 2.0, report -> kotlin.Unit.INSTANCE);
        ((AtomicInteger) queue.state.counter).set(3);
        TaskCompletionSource<Report> sent = new TaskCompletionSource<>();
        new TaskRunnable(queue, new Report("r1"), sent, 13).run();
        assertEquals("0 r1", queue.state.counter + " " + sent.task.result.id);
        ListUpdater updater = new ListUpdater();
        updater.generation = "g2";
        // The holder's "g2" matches the updater's generation, and the list is replaced with [b] at
        // version 1.
        new TaskRunnable(new ValueHolder("g2"), updater, Arrays.asList("b"), 14).run();
        assertEquals("[b] 1", updater.items + " " + updater.version);
    }

    @Test
    public void handledMessageIsAcknowledgedAndTheLatchCountsOnCompletion() {
        List<String> received = new ArrayList<>();
        // The handler records each message's what value and data bundle.
        Messenger messaging = new Messenger(new Handler(Looper.getMainLooper(),
                message -> received.add(message.what + " " + message.getData())));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(MessengerIpcClient.SERVICE_PACKAGE, "Messaging"), messaging.getBinder());
        CountDownLatch noId = new CountDownLatch(1);
        // Without a message_id the latch is counted down at once, ending at 0; with one it stays
        // at 1 while a what 2 message carrying the id is sent to the bound messenger.
        new TaskRunnable(noId, app, new MessageWrapper(new Intent()), 15).run();
        CountDownLatch sent = new CountDownLatch(1);
        new TaskRunnable(sent, app, new MessageWrapper(new Intent().putExtra("message_id", "m1")), 15).run();
        idle();
        assertEquals("0 1 [2 Bundle[{google.message_id=m1, supports_message_handled=true}]]",
                noId.getCount() + " " + sent.getCount() + " " + received);
        List<String> calls = new ArrayList<>();
        // The dynamic proxy records each callback's name plus its first argument, if any.
        StateCallback callback = (StateCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {StateCallback.class}, (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : args[0])));
        StateHolder holder = new StateHolder();
        // With no saved state, this first run records nothing, since all three expected calls come
        // from the second run.
        new TaskRunnable(holder, callback, "key", 16).run();
        Bundle saved = new Bundle();
        saved.putBundle("key", event("", "k", "v").params.bundle);
        holder.savedState = saved;
        // With saved state and state 3, the second run calls onCreate with the saved bundle, then
        // onStart, then onResume.
        holder.state = 3;
        new TaskRunnable(holder, callback, "key", 16).run();
        assertEquals("[onCreateBundle[{k=v}], onStart, onResume]", calls.toString());
    }

    @Test
    public void networkBreadcrumbsAreInstalledOnlyWithPermission() {
        List<String> logged = new ArrayList<>();
        // Each entry is the logging method's name followed by the call's second argument, the
        // message.
        ILogger logger = (ILogger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ILogger.class},
                (proxy, method, args) -> logged.add(method.getName() + args[1]));
        TaskRunnable install = new TaskRunnable(new NetworkBreadcrumbsIntegration(app, new BuildInfoProvider(), logger),
                new SentryOptions(logger, null));
        // Without the permission, the run logs two lines and installs nothing; after the grant,
        // the same runnable installs and the registry gains "NetworkBreadcrumbs".
        install.run();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        install.run();
        assertEquals("[lNo permission (ACCESS_NETWORK_STATE) to check network status., lNetworkBreadcrumbsIntegration not installed.,"
                + " lNetworkBreadcrumbsIntegration installed.]", logged.toString());
        assertTrue(IntegrationRegistry.names.contains("NetworkBreadcrumbs"));
    }

    @Test
    public void sessionIsLoadedFromItsFile() throws IOException {
        // Leading spaces and a trailing newline around the JSON still let kind 18 read session_id
        // into the controller.
        Path file = Files.writeString(Files.createTempFile("session", ".json"), "  {\"session_id\": \"s1\"}\n");
        ControllerInstance controller = new ControllerInstance();
        new TaskRunnable(app, file.toString(), controller, 18).run();
        assertEquals("s1", controller.sessionId);
        Files.delete(file);
        List<Object> results = new ArrayList<>();
        AsyncTaskExecutor<String, String> task = new AsyncTaskExecutor<String, String>() {
            public String doInBackground(String[] params) {
                return String.join("+", params);
            }

            public void onPostExecute(String result) {
                results.add(result);
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        // Kind 19 runs doInBackground on the params and hands onPostExecute to the handler; kind
        // 20 delivers null to the consumer when the callable throws.
        new TaskRunnable(task, new String[] {"a", "b"}, handler, 19).run();
        new TaskRunnable(handler, (Callable<String>) () -> {
            throw new IOException();
        }, (Consumer<Object>) results::add, 20).run();
        // Nothing arrives before the main looper runs; afterwards the results keep posting order:
        // a+b, then null.
        assertTrue(results.isEmpty());
        idle();
        assertEquals("[a+b, null]", results.toString());
    }
}
