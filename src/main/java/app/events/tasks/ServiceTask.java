/*
 * Packs up to three values plus an owner into one Runnable whose kind selects the work. Kinds 0 to
 * 5 cover measurement-service requests and an automatic event log; kinds 6 to 9 cover a Worker
 * progress write, a reflective InstallReferrer call, a WebView setup and a cascading-menu step;
 * any other kind starts an insets animation. Kinds 0 to 2 check the worker thread and
 * initialization, then pass work to runWithService, and kind 0 does so with a kind-4 task. Kinds 3
 * and 4 use client.service directly and handle it being null. Each case casts the generic fields
 * to the types it expects, so mismatched values fail with ClassCastException at run time.
 */
package app.events.tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import availability.ServiceAvailability;
import checks.Checks;
import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.Util;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.onesignal.WebViewManager;
import futures.ResultFuture;
import insets.InsetsAnimation;
import insets.InsetsAnimationDispatcher;
import menus.CascadingPopup;
import menus.MenuLevel;
import menus.MenuModel;
import model.AnimationBounds;
import model.InsertAdapter;
import model.WorkProgressEntry;
import model.WorkProgressStore;
import model.WorkSpecEntry;
import popup.MenuCallback;
import work.WorkData;
import work.WorkLogger;
import workutil.ProgressUpdater;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several small tasks, selected by kind, on the values it was built with.
public final class ServiceTask implements Runnable {

    /**
     * The object the selected case acts on; its expected type depends on kind.
     */
    public final Object owner;
    public final int kind;
    public final Object valueA;
    public final Object valueB;
    public final Object valueC;

    /**
     * The trailing flag is accepted but not stored.
     */
    public ServiceTask(int kind, Object valueA, Object valueB, Object valueC, Object owner, boolean flag) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.owner = owner;
    }

    public ServiceTask(Object owner, Object valueA, Object valueB, Object valueC, int kind) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.owner = owner;
    }

    /**
     * The third parameter goes to valueC and the fourth to valueB, the reverse of their order in
     * the parameter list.
     */
    public ServiceTask(Object owner, Object valueA, String valueC, String valueB, int kind) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueC = valueC;
        this.valueB = valueB;
        this.owner = owner;
    }

    /**
     * Builds the kind-4 task that case 0 passes on: receiver in valueA, event in valueB, appId in
     * valueC.
     */
    public ServiceTask(ServiceClient client, Event event, String appId, com.google.android.gms.internal.measurement.BundleReceiver receiver) {
        this.kind = 4;
        this.valueB = event;
        this.valueC = appId;
        this.valueA = receiver;
        this.owner = client;
    }

    /**
     * Builds a kind-5 task that logs eventName with params under appId.
     */
    public ServiceTask(EventLogger logger, String appId, String eventName, Bundle params) {
        this.kind = 5;
        this.valueC = appId;
        this.valueA = eventName;
        this.valueB = params;
        this.owner = logger;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ServiceClient client = ((AppMeasurementDynamiteService) owner).o.serviceClient();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    BaseComponent utils = client.utils();
                    // Any status other than 0 is handled as unavailable.
                    int status = ServiceAvailability.instance.checkAvailability(utils.app.context, 12451000);
                    com.google.android.gms.internal.measurement.BundleReceiver receiver = (com.google.android.gms.internal.measurement.BundleReceiver) valueA;
                    // Even when no bundling is attempted, the receiver still gets a reply in the
                    // form of an empty array.
                    if (status != 0) {
                        client.logger().warn.log("Not bundling data. Service unavailable or out of date");
                        client.utils().sendBytes(receiver, new byte[0]);
                    } else {
                        Event event = (Event) valueB;
                        String appId = (String) valueC;
                        // The bundling itself is done by the kind-4 case.
                        client.runWithService(new ServiceTask(client, event, appId, receiver));
                    }
                    return;
                }
            case 1:
                {
                    ServiceClient client = ((ServiceHolder) owner).app.serviceClient();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    EventConfig config = client.buildEventConfig(false);
                    // valueC and valueB become the first and second strings of the request, which
                    // matches the reversed order of the string constructor.
                    String first = (String) valueC;
                    String second = (String) valueB;
                    AtomicReference reference = (AtomicReference) valueA;
                    client.runWithService(new ReferenceRequest(client, reference, first, second, config));
                    return;
                }
            case 2:
                {
                    ServiceClient client = ((AppMeasurementDynamiteService) owner).o.serviceClient();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    EventConfig config = client.buildEventConfig(false);
                    String first = (String) valueC;
                    String second = (String) valueB;
                    com.google.android.gms.internal.measurement.BundleReceiver receiver = (com.google.android.gms.internal.measurement.BundleReceiver) valueA;
                    // Works like kind 1 but answers through a BundleReceiver instead of an
                    // AtomicReference.
                    client.runWithService(new ReceiverRequest(client, first, second, config, receiver, 0));
                    return;
                }
            case 3:
                {
                    AtomicReference reference;
                    reference = (AtomicReference) valueA;
                    // The lock is required because notify may only be called by a thread that
                    // holds the reference's monitor; without it, notify throws
                    // IllegalMonitorStateException.
                    synchronized (reference) {
                        try {
                            ServiceClient client = (ServiceClient) owner;
                            MeasurementServiceApi service = client.service;
                            // If the service is not connected or a RemoteException occurs, the
                            // reference keeps its earlier value and only an error is logged.
                            if (service != null) {
                                Checks.checkNotNull((EventConfig) valueB);
                                ((AtomicReference) valueA).set(service.fetchTriggerUris((EventConfig) valueB, (Bundle) valueC));
                                ((ServiceClient) owner).markServiceUsed();
                            } else {
                                client.logger().error.log("Failed to get trigger URIs; not connected to service");
                            }
                        } catch (RemoteException e) {
                            ((ServiceClient) owner).logger().error.logValue(e, "Failed to get trigger URIs; remote exception");
                        } finally {
                            // Wakes the thread waiting on the reference.
                            ((AtomicReference) valueA).notify();
                        }
                    }
                    return;
                }
            case 4:
                {
                    // Starts as null, and only a successful bundleEvent call replaces it.
                    byte[] bytes = null;
                    com.google.android.gms.internal.measurement.BundleReceiver receiver = (com.google.android.gms.internal.measurement.BundleReceiver) valueA;
                    ServiceClient client = (ServiceClient) owner;
                    try {
                        MeasurementServiceApi service = client.service;
                        if (service != null) {
                            bytes = service.bundleEvent((Event) valueB, (String) valueC);
                            client.markServiceUsed();
                        } else {
                            client.logger().error.log("Discarding data. Failed to send event to service to bundle");
                        }
                    } catch (RemoteException e) {
                        client.logger().error.logValue(e, "Failed to send event to the service to bundle");
                    } finally {
                        // The receiver always gets an answer, null when nothing was bundled.
                        client.utils().sendBytes(receiver, bytes);
                    }
                    return;
                }
            case 5:
                {
                    EventLogger logger = (EventLogger) owner;
                    EventFactory factory = logger.processor.eventFactory();
                    EventProcessor processor = logger.processor;
                    // getClass serves only to throw NullPointerException when the clock is null;
                    // the time itself comes from System.currentTimeMillis.
                    processor.clock().getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    Bundle bundle = (Bundle) valueB;
                    // Events built here carry the origin auto and the current time.
                    Event event = factory.createEvent((String) valueA, bundle, "auto", currentTimeMillis, false);
                    Checks.checkNotNull(event);
                    // The appId from valueC goes to processEvent, not to the factory.
                    processor.processEvent(event, (String) valueC);
                    return;
                }
            case 6:
                {
                    ResultFuture future = (ResultFuture) valueC;
                    UUID uuid = (UUID) valueA;
                    String id = uuid.toString();
                    WorkLogger workLogger = WorkLogger.get();
                    String tag = ProgressUpdater.TAG;
                    String uuidText = String.valueOf(uuid);
                    WorkData data = (WorkData) valueB;
                    workLogger.debug(tag, "Updating progress for " + uuidText + " (" + data + ")");
                    ProgressUpdater updater = (ProgressUpdater) owner;
                    // Both variables hold the same database, so the outer transaction is begun and
                    // ended on one object.
                    WorkDatabase database = updater.database;
                    WorkDatabase workDatabase = updater.database;
                    // setTransactionSuccessful is reached only when nothing throws, so any failure
                    // ends this transaction without committing the progress row.
                    database.beginTransaction();
                    try {
                        WorkSpecEntry spec = workDatabase.workSpecDao().getWorkSpec(id);
                        if (spec == null) {
                            // This is thrown inside the try, so it is caught below and delivered
                            // to the future instead of escaping run.
                            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // State 2 is the running state.
                        if (spec.state == 2) {
                            WorkProgressEntry progress = new WorkProgressEntry(id, data);
                            WorkProgressStore store = workDatabase.workProgressDao();
                            WorkDatabase storeDatabase = store.database;
                            storeDatabase.assertNotSuspendingTransaction();
                            // This transaction is nested in the outer one, so its rows are
                            // committed only once the outer transaction is also marked successful.
                            storeDatabase.beginTransaction();
                            try {
                                store.insertAdapter.insert(progress);
                                storeDatabase.setTransactionSuccessful();
                            } finally {
                                storeDatabase.endTransaction();
                            }
                        } else {
                            WorkLogger.get()
                                    .warning(tag,
                                    "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
                        }
                        // The future also completes normally for a spec that is not running; only
                        // a missing spec or another error fails it.
                        future.set(null);
                        workDatabase.setTransactionSuccessful();
                    } catch (Throwable e) {
                        WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e);
                        future.setException(e);
                    } finally {
                        workDatabase.endTransaction();
                    }
                    return;
                }
            case 7:
                {
                    InstallReferrer referrer = (InstallReferrer) owner;
                    // Any failure of the reflective call goes to referrerCallback.onFail as a
                    // message with the error text and class name, and is not rethrown.
                    try {
                        referrer.invokeI(valueA, (Method) valueB, (Object[]) valueC);
                    } catch (Throwable e) {
                        referrer.referrerCallback.onFail(Util.formatString("invoke error (%s) thrown by (%s)",
                                e.getMessage(), e.getClass().getCanonicalName()));
                    }
                    return;
                }
            case 8:
                try {
                    WebViewManager.c((WebViewManager) valueA, (Activity) valueB, (String) valueC, ((androidx.recyclerview.widget.InAppFullScreenFlag) owner).c);
                } catch (Exception e) {
                    // Only an exception whose message contains No WebView installed is logged and
                    // swallowed; a null or different message rethrows it.
                    if (e.getMessage() == null || !e.getMessage().contains("No WebView installed")) {
                        throw e;
                    }
                    com.onesignal.OneSignal.b(3, "Error setting up WebView: ", e);
                }
                return;
            case 9:
                {
                    MenuLevel level = (MenuLevel) valueA;
                    if (level != null) {
                        MenuCallback callback = (MenuCallback) owner;
                        // closingImmediately is true only while close(false) runs and is cleared
                        // right after.
                        callback.owner.closingImmediately = true;
                        level.menu.close(false);
                        callback.owner.closingImmediately = false;
                    }
                    MenuItem item = (MenuItem) valueB;
                    // Only an enabled item that has a submenu is acted on; otherwise nothing
                    // happens beyond the close above.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuModel) valueC).performItemAction(item, null, 4);
                    }
                    return;
                }
            default:
                {
                    InsetsAnimation animation = (InsetsAnimation) valueB;
                    AnimationBounds bounds = (AnimationBounds) valueC;
                    // Start is dispatched to the view before the animator begins running.
                    InsetsAnimationDispatcher.dispatchOnStart((View) valueA, animation, bounds);
                    ((ValueAnimator) owner).start();
                    return;
                }
        }
    }
}
