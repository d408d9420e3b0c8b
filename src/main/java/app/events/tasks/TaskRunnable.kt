/*
 * Packs one unit of deferred work into a Runnable: a constructor picks an integer task code and
 * stores up to three untyped arguments in primary, secondary and tertiary, and run() casts those
 * slots back to the types its branch expects. The branches cover measurement events, properties
 * and app instance id lookups, a blocking HTTP request whose outcome is posted back through
 * deliverHttpResponse, and job and broadcast completion. They also cover header scroll animation,
 * pacing of report sends, lifecycle replay, loading a session from a JSON file, and handing
 * background results to a Handler. Callers must put each argument in the slot its branch reads,
 * because a wrong order only fails at run time as a ClassCastException. Several branches signal a
 * waiting party on every path: a notify, a latch listener, a delivered result or a finished
 * pending broadcast.
 */
package app.events.tasks

import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import app.events.tasks.EventHub as MeasurementEngine
import app.events.tasks.Logger as MeasurementLogger
import behavior.HeaderBehavior
import callbacks.StateCallback
import app.common.Preconditions
import com.adjust.sdk.scheduler.AsyncTaskExecutor
import com.google.android.gms.measurement.internal.zzic
import com.google.android.material.appbar.AppBarLayout
import components.Fraction
import app.util.PropertyBuilder
import consumers.Consumer
import controller.ControllerInstance
import crash.Report
import errors.ErrorLog
import integrations.IntegrationRegistry
import io.flutter.plugin.common.MethodChannel
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import lifecycle.StateHolder
import lists.ListUpdater
import work.WorkLogger
import messages.MessageRunnable
import messaging.DirectExecutor
import messaging.IpcRequest
import messaging.MessageWrapper
import messaging.MessengerIpcClient
import org.json.JSONException
import org.json.JSONObject
import reports.ReportQueue
import results.Tasks
import runtime.Response
import session.SessionLoader
import tasks.CountDownLatchListener
import tasks.TaskCompletionSource
import values.ValueHolder
import work.ProcessorHolder
import work.Request

/**
 * Runnable whose work is chosen by [task]; [primary], [secondary] and [tertiary]
 * carry the arguments of that work.
 */
class TaskRunnable(
    @JvmField val task: Int
) : Runnable {
    /**
     * First argument slot. Its type depends on task and on the constructor used, for example an
     * HttpUploader for task 4 or a Handler for the fallback branch.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    /**
     * Generic form for callers whose argument order already matches the slots that the chosen
     * branch reads; task alone picks the branch.
     */
    constructor(
        ownerService: Any?,
        scheduledJob: Any?,
        result: Any?,
        task: Int
    ) : this(task) {
        primary = ownerService
        secondary = scheduledJob
        tertiary = result
    }

    /**
     * Unlike the generic form, payload goes to secondary and event to tertiary. Tasks 5 and 7 read
     * the same layout: the service in primary, the AtomicReference or Bundle in secondary, and the
     * EventConfig in tertiary.
     */
    constructor(
        appMeasurementService: AppMeasurementService?,
        event: EventConfig?,
        payload: Any?,
        task: Int
    ) : this(task) {
        primary = appMeasurementService
        secondary = payload
        tertiary = event
    }

    /**
     * Rotates the arguments: events becomes primary, owner becomes secondary and path becomes
     * tertiary.
     */
    constructor(
        owner: Any?,
        path: Any?,
        events: Any?,
        task: Int,
        flag: Boolean
    ) : this(task) {
        secondary = owner
        tertiary = path
        primary = events
    }

    /**
     * Fixes task to 4, the HTTP branch, which reads the URL from secondary and posts its result
     * through the uploader in primary. checkNotEmpty throws on an empty url after primary is set
     * but before secondary and tertiary are.
     */
    constructor(
        httpUploader: HttpUploader?,
        url: String?,
        data: URL?,
        eventConfig: ResponseCallback?
    ) : this(4) {
        primary = httpUploader
        Preconditions.checkNotEmpty(url)
        secondary = data
        tertiary = eventConfig
    }

    /**
     * Fixes task to 12; run() then calls process on the holder with the request in tertiary and
     * the response in primary.
     */
    constructor(
        processor: ProcessorHolder,
        request: Request?,
        response: Response?
    ) : this(12) {
        secondary = processor
        tertiary = request
        primary = response
    }

    constructor(
        ownerService: NetworkBreadcrumbsIntegration?,
        senderService: SentryOptions?
    ) : this(17) {
        // The hub is read from HubHolder when the runnable is built. Task 17 therefore builds its
        // callback against that hub, even if a different one is current by the time it runs.
        val hub = io.sentry.HubHolder.hub
        primary = ownerService
        secondary = hub
        tertiary = senderService
    }

    /**
     * Answers a thread that waits on the AtomicReference in secondary. On success the reference
     * holds the id from the service; after a consent denial it holds null; when no service is
     * bound or a RemoteException occurs, it is left unchanged.
     */
    private fun fetchAppInstanceId() {
        val atomicReference = secondary as AtomicReference<String?>
        // All work runs while holding the reference's monitor, which notify in the finally block
        // requires. The finally block also runs on each return inside the try, so a thread waiting
        // on this reference is woken on every exit.
        synchronized(atomicReference) {
            try {
                val appMeasurementService = primary as AppMeasurementService
                // Without analytics storage consent, the id is cleared in app state, in
                // preferences and in the shared reference, so the waiter reads null.
                if (!appMeasurementService.preferences().consentSettings()
                        .isGranted(ConsentType.ANALYTICS_STORAGE)
                ) {
                    val measurement = primary as AppMeasurementService
                    val logger: AtomicReference<String?> =
                        secondary as AtomicReference<String?>
                    measurement.logger().warn.log("Analytics storage consent denied; will not get app instance id")
                    measurement.appState().setAppInstanceId(null as String?)
                    measurement.preferences().appInstanceId.set(null as String?)
                    logger.set(null as String?)
                    return
                }
                val measurement2 = primary as AppMeasurementService
                val logger2: AtomicReference<String?> =
                    secondary as AtomicReference<String?>
                val config: MeasurementServiceProxy? = measurement2.service
                // With no bound service, the reference keeps whatever value it already held.
                if (config == null) {
                    measurement2.logger().error.log("Failed to get app instance id")
                    return
                }
                Preconditions.checkNotNull(tertiary)
                logger2.set(config.getAppInstanceId(tertiary as EventConfig?))
                val timeStamp = logger2.get()
                // A null id from the service is stored in the reference but not written to app
                // state or preferences; recordServiceActivity still runs.
                if (timeStamp != null) {
                    val measurement3 = primary as AppMeasurementService
                    measurement3.appState().setAppInstanceId(timeStamp)
                    measurement3.preferences().appInstanceId.set(timeStamp)
                }
                (primary as AppMeasurementService).recordServiceActivity()
            } catch (exception: RemoteException) {
                (primary as AppMeasurementService).logger().error.log(exception, "Failed to get app instance id")
                return
            } finally {
                (secondary as AtomicReference<String?> as Object).notify()
            }
        }
    }

    /**
     * Acknowledges a handled message over IPC and releases the latch in primary through a
     * listener. The message id comes from the MessageWrapper in tertiary, and the IPC client comes
     * from the Context in secondary.
     */
    private fun sendMessageHandledAck() {
        val invocation = tertiary as MessageWrapper
        val intent = invocation.intent
        // When the id extra is missing or empty, no IPC is sent and an already completed task with
        // a null result is used. A present but empty google.message_id is not replaced by
        // message_id here, because ?: only replaces null.
        val handler = if (TextUtils.isEmpty(
                intent.getStringExtra("google.message_id") ?: intent.getStringExtra("message_id")
            )
        ) Tasks.forResult(null) else {
            val bundle = Bundle()
            val messageId = intent.getStringExtra("google.message_id")
            bundle.putString("google.message_id", messageId ?: intent.getStringExtra("message_id"))
            if (intent.hasExtra("google.product_id")) {
                bundle.putInt("google.product_id", intent.getIntExtra("google.product_id", 0))
            }
            bundle.putBoolean("supports_message_handled", true)
            val client = MessengerIpcClient.getInstance(secondary as Context)
            // Post-increment under the client's lock hands out distinct ids. For example, with
            // nextRequestId at 5 this request uses 5 and the counter becomes 6.
            val requestId = synchronized(client) {
                client.nextRequestId++
            }
            val data = client.send(IpcRequest(requestId, 2, bundle, 0))
            data
        }
        // Both the skipped and the sent case end in the same listener around the latch, so a
        // thread waiting on that latch depends only on the task completing.
        handler.addOnCompleteListener(
            DirectExecutor.instance,
            CountDownLatchListener(primary as CountDownLatch)
        )
    }

    /**
     * Returns at once when p0 is set. Otherwise, while holding Z, it builds a network callback
     * from the hub in secondary, X and the date provider of the options in tertiary, stores it in
     * r0, and passes it to PropertyBuilder.install.
     */
    private fun installNetworkBreadcrumbs() {
        if ((primary as NetworkBreadcrumbsIntegration).p0) {
            return
        }
        synchronized((primary as NetworkBreadcrumbsIntegration).Z) {
            val appContext = primary as NetworkBreadcrumbsIntegration
            appContext.r0 = io.sentry.android.core.NetworkBreadcrumbsNetworkCallback(
                secondary as io.sentry.Hub,
                appContext.X,
                (tertiary as SentryOptions).dateProvider
            )
            // Only a successful install is recorded in IntegrationRegistry; a failed one is just
            // logged at debug level through Y.
            if (PropertyBuilder.install(appContext.s, appContext.Y, appContext.X, appContext.r0)) {
                appContext.Y.l(
                    SentryLevel.DEBUG,
                    "NetworkBreadcrumbsIntegration installed."
                )
                IntegrationRegistry.register("NetworkBreadcrumbs")
            } else {
                appContext.Y.l(
                    SentryLevel.DEBUG,
                    "NetworkBreadcrumbsIntegration not installed."
                )
            }
        }
    }

    /**
     * Wraps the outcome of task 4 in an HttpResponseEvent that points back to this runnable, so
     * the receiver can reach the uploader and callback held in its slots.
     */
    fun deliverHttpResponse(
        responseCode: Int,
        error: IOException?,
        bytes: ByteArray?,
        headers: MutableMap<String?, MutableList<String?>?>?
    ) {
        val scheduler = (primary as HttpUploader).scheduler()
        val responseEvent = HttpResponseEvent()
        responseEvent.primary = this
        responseEvent.tertiary = responseCode
        responseEvent.secondary = error
        responseEvent.bytes = bytes
        responseEvent.headers = headers
        // Posting hands the result to the uploader's scheduler instead of delivering it on the
        // network thread.
        scheduler.post(responseEvent)
    }

    /**
     * Dispatches on task. Codes 0 to 19 have their own branches; any other value, negative ones
     * included, falls through to the final Callable branch.
     */
    override fun run() {
        if (task == 0) {
            // Checks the worker thread through o, then sets or clears the conditional property in
            // secondary for the EventConfig in tertiary.
            val measurement2 = primary as zzic
            measurement2.o.checkOnWorkerThread()
            val indexable = secondary as ConditionalProperty
            val value = indexable.provider.value()
            val event = tertiary as EventConfig
            // A property whose provider yields null is cleared instead of set.
            if (value == null) {
                measurement2.o.clearConditionalProperty(indexable, event)
            } else {
                measurement2.o.setConditionalProperty(indexable, event)
            }
            return
        } else if (task == 1) {
            val measurementService = primary as zzic
            var event = secondary as Event
            val engine = measurementService.o
            // Events named _cmp are renamed before any rule evaluation. For example, an event with
            // _cis equal to "referrer API" continues as _cmpx, keeping the same params, origin and
            // timestamp.
            if ("_cmp" == event.name) {
                val params = event.params
                if (params != null) {
                    val bundle = params.bundle
                    if (bundle.size() != 0) {
                        val source = bundle.getString("_cis")
                        if ("referrer broadcast" == source || "referrer API" == source) {
                            engine.logger().info.log(event.toString(), "Event has been filtered ")
                            event = Event("_cmpx", event.params, event.origin, event.timestamp)
                        }
                    }
                }
            }
            val eventName = event.name
            val configStore = engine.configStore
            val utils = engine.utils
            MeasurementEngine.checkInitialized(configStore)
            val eventConfig = tertiary as EventConfig
            val appName = eventConfig.name
            // Rule evaluation is only tried when the app name is non-empty and its stored config
            // reports p() != 0. Every other event goes straight to r2 at the end of this branch.
            if (!TextUtils.isEmpty(appName)) {
                val eesConfig = configStore.configs[appName] as com.google.android.gms.internal.measurement.EventRuleConfig?
                if (eesConfig != null && eesConfig.p() != 0) {
                    engine.logger().verbose.log(appName, "EES config found for")
                    val evaluatorStore = engine.configStore
                    MeasurementEngine.checkInitialized(evaluatorStore)
                    var evaluator: com.google.android.gms.internal.measurement.EventRuleEvaluator? = null
                    if (!TextUtils.isEmpty(appName)) {
                        evaluator = evaluatorStore.evaluators.lookup(appName) as com.google.android.gms.internal.measurement.EventRuleEvaluator?
                    }
                    // With no evaluator loaded for the app, the event is forwarded unchanged.
                    if (evaluator == null) {
                        engine.logger().verbose.log(appName, "EES not loaded for")
                        measurementService.r2(event, eventConfig)
                        return
                    }

                    var applied = false
                    // An evaluation exception is logged and leaves applied false, so the event
                    // then takes the unchanged path below.
                    try {
                        MeasurementEngine.checkInitialized(utils)
                        val paramMap = MeasurementUtils.bundleToMap(event.params.toBundle(), true)
                        val mappedName = ConfigObject.mapName(eventName, ConfigObject.SOURCE_NAMES, ConfigObject.TARGET_NAMES)
                        // The name is first mapped between SOURCE_NAMES and TARGET_NAMES; when
                        // mapName returns null, the original name is evaluated.
                        val evaluatedName = mappedName ?: eventName
                        applied = evaluator.b(
                            com.google.android.gms.internal.measurement.RuleEvent(
                                evaluatedName,
                                event.timestamp,
                                paramMap
                            )
                        )
                    } catch (exception: com.google.android.gms.internal.measurement.RuleEvaluationException) {
                        engine.logger().error.log(eventConfig.appIdOrNull, eventName, "EES error. appId, eventName")
                    }

                    if (!applied) {
                        engine.logger().verbose.log(eventName, "EES was not applied to event")
                        measurementService.r2(event, eventConfig)
                        return
                    }

                    val evaluation = evaluator.c
                    // The evaluator's result is checked by comparing c.b with c.a. When they
                    // differ, the converted c.b is forwarded in place of the event; otherwise the
                    // original event, possibly renamed above, is forwarded.
                    val edited = !evaluation.b.equals(evaluation.a)
                    val result = evaluator.c
                    if (edited) {
                        engine.logger().verbose.log(eventName, "EES edited event")
                        MeasurementEngine.checkInitialized(utils)
                        measurementService.r2(MeasurementUtils.toEvent(result.b), eventConfig)
                    } else {
                        measurementService.r2(event, eventConfig)
                    }

                    // Each entry of c.c is forwarded as an extra event after the main one, under
                    // the same EventConfig.
                    if (!evaluator.c.c.isEmpty()) {
                        for (created in result.c as ArrayList<com.google.android.gms.internal.measurement.RuleEvent>) {
                            engine.logger().verbose.log(created.a, "EES logging created event")
                            MeasurementEngine.checkInitialized(utils)
                            measurementService.r2(MeasurementUtils.toEvent(created), eventConfig)
                        }
                    }
                    return
                }
            }
            measurementService.r2(event, eventConfig)
        } else if (task == 2) {
            // Checks the worker thread, then passes the event from secondary and the string from
            // tertiary to handleEvent.
            val measurement = primary as zzic
            measurement.o.checkOnWorkerThread()
            measurement.o.handleEvent(
                secondary as Event,
                tertiary as String?
            )
        } else if (task == 3) {
            val measurement = primary as zzic
            measurement.o.checkOnWorkerThread()
            val property = secondary as UserProperty
            val value = property.value()
            val event1 = tertiary as EventConfig
            // As in task 0, a null value clears the user property by name instead of setting it.
            if (value == null) {
                measurement.o.clearUserProperty(property.name, event1)
            } else {
                measurement.o.setUserProperty(property, event1)
            }
        } else if (task == 4) {
            // Runs a blocking request only after checkThread passes on the uploader's scheduler.
            // Once the try starts, deliverHttpResponse is called exactly once on each path:
            // success, IOException, or any other Throwable before it is rethrown.
            val scheduler = ((primary as HttpUploader).appConfig as AppConfig).scheduler
            AppConfig.ensureInitialized(scheduler)
            scheduler.checkThread()
            var responseCode = 0
            // Only a fully configured connection is disconnected on failure.
            var connection: HttpURLConnection? = null
            var headers: MutableMap<String?, MutableList<String?>?>? = null
            val bytes = try {
                val url = secondary as URL
                synchronized(com.google.android.gms.internal.measurement.RuleEngineChecks::class.java) {}
                val urlConnection: URLConnection = url.openConnection()
                if (urlConnection !is HttpURLConnection) {
                    throw IOException("Failed to obtain HTTP connection")
                }
                urlConnection.setDefaultUseCaches(false)
                // The connect timeout is 60,000 ms and the read timeout 61,000 ms. Redirects are
                // not followed, so a 3xx code is reported as it is.
                urlConnection.setConnectTimeout(60000)
                urlConnection.setReadTimeout(61000)
                urlConnection.setInstanceFollowRedirects(false)
                urlConnection.setDoInput(true)
                connection = urlConnection
                // The code and headers are stored before the body is read, so a failure while
                // reading still reports the status and headers already received.
                responseCode = urlConnection.getResponseCode()
                headers = urlConnection.getHeaderFields()
                HttpUploader.readResponse(urlConnection)
            } catch (exception: IOException) {
                connection?.disconnect()
                deliverHttpResponse(responseCode, exception, null, headers)
                return
            } catch (throwable: Throwable) {
                connection?.disconnect()
                deliverHttpResponse(responseCode, null, null, headers)
                throw throwable
            }
            connection?.disconnect()
            deliverHttpResponse(responseCode, null, bytes, headers)
        } else if (task == 5) {
            fetchAppInstanceId()
        } else if (task == 6) {
            // Performs the same lookup as task 5, but sends the result to the receiver in
            // secondary through resultSender instead of a shared reference.
            val eventConfig = tertiary as EventConfig
            val listener = secondary as com.google.android.gms.internal.measurement.BundleReceiver
            val measurement6 = primary as AppMeasurementService
            var appInstanceId: String? = null
            // The outer catch delivers the id, still null if the lookup failed, before rethrowing.
            // RemoteException is handled inside, so the receiver gets exactly one result on every
            // exit.
            try {
                try {
                    if (measurement6.preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        val service = measurement6.service
                        if (service == null) {
                            measurement6.logger().error.log("Failed to get app instance id")
                        } else {
                            Preconditions.checkNotNull(eventConfig)
                            appInstanceId = service.getAppInstanceId(eventConfig)
                            if (appInstanceId != null) {
                                measurement6.appState().setAppInstanceId(appInstanceId)
                                measurement6.preferences().appInstanceId.set(appInstanceId)
                            }
                            measurement6.recordServiceActivity()
                        }
                    } else {
                        measurement6.logger().warn.log("Analytics storage consent denied; will not get app instance id")
                        measurement6.appState().setAppInstanceId(null as String?)
                        measurement6.preferences().appInstanceId.set(null as String?)
                    }
                } catch (exception: RemoteException) {
                    measurement6.logger().error.log(exception, "Failed to get app instance id")
                }
            } catch (throwable: Throwable) {
                measurement6.resultSender().deliverResult(appInstanceId, listener)
                throw throwable
            }
            measurement6.resultSender().deliverResult(appInstanceId, listener)
        } else if (task == 7) {
            // The Bundle in secondary may be null and is passed on as it is. With no bound
            // service, the parameters are dropped after logging.
            val eventConfig = tertiary as EventConfig
            val measurement6 = primary as AppMeasurementService
            val service = measurement6.service
            if (service == null) {
                measurement6.logger().error.log("Failed to send default event parameters to service")
            } else {
                try {
                    Preconditions.checkNotNull(eventConfig)
                    service.setDefaultEventParameters(eventConfig, secondary as Bundle?)
                } catch (exception: RemoteException) {
                    measurement6.logger().error.log(exception, "Failed to send default event parameters to service")
                }
            }
        } else if (task == 8) {
            // Logs through the logger in tertiary, then finishes the job with the JobParameters in
            // primary through the service's JobCallbacks.
            val jobHelper = secondary as JobServiceHelper
            (tertiary as MeasurementLogger).verbose.log("AppMeasurementJobService processed last upload request.")
            (jobHelper.service as JobCallbacks).finishJob(primary as JobParameters?)
        } else if (task == 9) {
            // Invokes the channel method named in tertiary with the map in primary as its
            // arguments; a null map is passed through.
            val method = tertiary as String
            val arguments = primary as HashMap<*, *>?
            (secondary as MethodChannel).invokeMethod(method, arguments)
        } else if (task == 10) {
            // While the scroller is still moving, each frame sets the header offset to currY and
            // reposts this runnable with postOnAnimation. It repeats until computeScrollOffset
            // returns false, and it stops at once if the header or scroller is null.
            val header = tertiary as View?
            if (header != null) {
                val headerBehavior = primary as HeaderBehavior<View>
                val scroller: OverScroller? = headerBehavior.scroller
                if (scroller != null) {
                    val computeScrollOffset = scroller.computeScrollOffset()
                    val parent = secondary as CoordinatorLayout
                    if (computeScrollOffset) {
                        headerBehavior.setOffset(parent, header, headerBehavior.scroller.currY)
                        header.postOnAnimation(this)
                    } else {
                        // When scrolling ends, the behavior and header are used as AppBarLayout
                        // types and C is called on them. If y0 is set, the result of f for
                        // z(parent) is passed to e.
                        val baseBehavior = headerBehavior as AppBarLayout.BaseBehavior<AppBarLayout>
                        val appBarLayout = header as AppBarLayout
                        baseBehavior.C(parent, appBarLayout)
                        if (appBarLayout.y0) {
                            appBarLayout.e(
                                appBarLayout.f(
                                    AppBarLayout.BaseBehavior.z(parent)
                                )
                            )
                        }
                    }
                }
            }
        } else if (task == 11) {
            // Each proxy flag defaults to false when its extra is missing, and each flag is passed
            // to setComponentEnabled for the matching proxy receiver class.
            val pendingResult = primary as BroadcastReceiver.PendingResult
            val context = tertiary as Context
            val intent = secondary as Intent

            try {
                val batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                val batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                val storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                val networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                val message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow +
                    "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy (" +
                    storageNotLow + "), NetworkStateProxy (" + networkState + "), "
                WorkLogger.get().debug(ConstraintProxyUpdateReceiver.a, message)
                Fraction.setComponentEnabled(context, BatteryNotLowProxy::class.java, batteryNotLow)
                Fraction.setComponentEnabled(context, BatteryChargingProxy::class.java, batteryCharging)
                Fraction.setComponentEnabled(context, StorageNotLowProxy::class.java, storageNotLow)
                Fraction.setComponentEnabled(context, NetworkStateProxy::class.java, networkState)
            } finally {
                // finish runs in finally, so the broadcast's pending result is released even if a
                // component change throws.
                pendingResult.finish()
            }
        } else if (task == 12) {
            // Passes the request and response to the processor holder on whatever thread runs this
            // runnable.
            val builder = secondary as ProcessorHolder
            val request = tertiary as Request
            builder.process(request, primary as Response)
        } else if (task == 13) {
            // Sends a report, resets the queue's counter, then blocks for a backoff delay in
            // milliseconds before returning.
            val queue = primary as ReportQueue
            val report = secondary as Report
            queue.sendReport(report, tertiary as TaskCompletionSource<*>)
            (queue.state.counter as AtomicInteger).set(0)
            // baseDelay is the gap in milliseconds at ratePerMinute, multiplied by base to the
            // power of retries and capped at 3,600,000 ms. For example, a rate of 10 and base 2
            // with 3 retries gives 6000 ms × 8 = 48000 ms, logged as "48.00 s". A rate of 0 gives
            // infinity, so the cap applies.
            val baseDelay = 60000.0 / queue.ratePerMinute
            val retries = queue.retryCount().toDouble()
            val delay = Math.min(3.6E06, Math.pow(queue.base, retries) * baseDelay)
            val message = "Delay for: " + String.format(Locale.US, "%.2f", delay / 1000.0) +
                " s for report: " + report.id
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            try {
                // The sleep blocks this thread after sendReport returns; an interrupt only ends
                // the wait early.
                Thread.sleep(delay.toLong())
            } catch (exception: InterruptedException) {
            }
        } else if (task == 14) {
            // Appends the list in tertiary to the updater's items, then checks and invalidates
            // using the value in primary.
            val updater = secondary as ListUpdater
            (updater.items as ArrayList<Any?>).addAll(tertiary as List<Any?>)
            updater.checkAndInvalidate((primary as ValueHolder).value)
        } else if (task == 15) {
            sendMessageHandledAck()
        } else if (task == 16) {
            // Replays lifecycle callbacks up to the holder's current state. For example, state 3
            // gives onCreate with the saved bundle, then onStart and then onResume.
            val holder = primary as StateHolder
            val state = holder.state
            val callback = secondary as StateCallback

            if (state > 0) {
                var bundle: Bundle? = null
                // The bundle comes from savedState under the key in tertiary; with no saved state,
                // onCreate receives null.
                val savedState = holder.savedState as Bundle?
                if (savedState != null) {
                    bundle = savedState.getBundle(tertiary as String?)
                }
                callback.onCreate(bundle)
            }

            // The later checks read holder.state again instead of the local state.
            if (holder.state >= 2) {
                callback.onStart()
            }

            if (holder.state >= 3) {
                callback.onResume()
            }

            if (holder.state >= 4) {
                callback.onStop()
            }

            if (holder.state >= 5) {
                callback.javaClass
            }
        } else if (task == 17) {
            installNetworkBreadcrumbs()
        } else if (task == 18) {
            // Reads the file named by secondary, parses it as JSON and loads a session with the
            // controller in tertiary and the Context in primary. Every failure below is logged and
            // nothing is loaded.
            try {
                val sb = StringBuilder()
                val path = secondary as String
                val file = File(path)
                val reader = FileReader(file)
                val bufferedReader = BufferedReader(reader)

                // use closes the file also when a read fails.
                bufferedReader.use {
                    while (true) {
                        val line = bufferedReader.readLine()
                        if (line == null) {
                            break
                        }

                        sb.append(line)
                    }
                }

                // Lines are joined without separators and trimmed of characters up to and
                // including space. A file of only whitespace therefore yields an empty string,
                // which JSONObject rejects with a JSONException.
                val jsonObject = JSONObject(sb.toString().trim { it <= ' ' })

                if (TextUtils.isEmpty(jsonObject.toString())) {
                    throw FileNotFoundException()
                }
                SessionLoader.load(jsonObject, tertiary as ControllerInstance?, primary as Context?)
                return
            } catch (fileNotFoundException: FileNotFoundException) {
                ErrorLog.log(fileNotFoundException.message)
            } catch (iOException: IOException) {
                ErrorLog.log(iOException.message)
            } catch (jSONException: JSONException) {
                ErrorLog.log(jSONException.message)
            }
        } else if (task == 19) {
            // doInBackground runs on the thread calling run(), and its result is posted to the
            // Handler in tertiary inside a MessageRunnable.
            val result = (primary as AsyncTaskExecutor<Any?, Any?>).doInBackground(secondary as Array<Any?>)
            val messageRunnable = MessageRunnable(this, result, false, 27)
            (tertiary as Handler).post(messageRunnable)
        } else {
            // An exception from the Callable in secondary is discarded, and null is posted to the
            // consumer in that case, just as for a Callable that returns null.
            var result: Any? = null

            try {
                result = (secondary as Callable<*>).call()
            } catch (exception: java.lang.Exception) {
            }

            val consumer = tertiary as Consumer<Any?>
            (primary as Handler).post(
                MessageRunnable(
                    consumer, 29, result
                )
            )
        }
    }
}
