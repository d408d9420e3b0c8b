package app.events.tasks;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;

import app.util.TaggedHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The engine's front: logs events into the store, tells listeners and follows the collection state.
 */
public class ServiceHolder extends BaseComponent implements EventDispatcher {
    public final EventStore store;
    public final ArrayList<EventCallback> listeners = new ArrayList<>();
    /** Whether data is being collected, as of the last updateCollectionState. */
    public boolean collecting;
    /** The app config under the name the trigger callbacks read. */
    public final AppConfig config;
    /** A trigger registration is in flight; the next waits for its outcome. */
    public boolean registering;
    /** The last classified failure said the app was in the background. */
    public boolean backgroundFlag;
    /** The delay of the next retry, doubled after each retry up to 32 s. */
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;
    /**
     * Oldest first: refreshState polls the head, so new triggers go at the tail.
     */
    private final ArrayDeque<PendingTrigger> pendingTriggers = new ArrayDeque<>();
    private TriggerStore triggerStore;
    private SessionTracker sessionTracker;

    public ServiceHolder(AppConfig app, EventStore store) {
        super(app);
        this.store = store;
        this.config = app;
    }

    public Logger getLogger() {
        return logger();
    }

    public ArrayDeque<PendingTrigger> getPendingList() {
        return pendingTriggers;
    }

    public TriggerStore getStore() {
        // Created on the first call and reused after that.
        if (triggerStore == null) {
            triggerStore = new TriggerStore(app.context);
        }
        return triggerStore;
    }

    /** A registration answered: the background verdict of an earlier failure no longer holds. */
    public void resetState() {
        backgroundFlag = false;
    }

    /**
     * Registers the oldest pending trigger with the platform's measurement manager, unless one is
     * in flight; the outcome goes to the trigger's TaggedHolder callback on the main thread.
     */
    public void refreshState() {
        // Only one registration at a time; the next trigger is registered only after the outcome
        // of this one.
        if (registering || pendingTriggers.isEmpty()) {
            return;
        }
        registering = true;
        // The trigger leaves the queue here, before the platform has answered.
        PendingTrigger trigger = pendingTriggers.poll();
        TaggedHolder callback = new TaggedHolder(this, trigger);
        // The outcome is delivered through the main thread's executor, not the calling thread.
        MeasurementManager.get(app.context).registerTrigger(Uri.parse(trigger.uri), app.context.getMainExecutor(),
                new OutcomeReceiver<Object, Exception>() {
                    @Override
                    public void onResult(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception error) {
                        callback.onFailure(error);
                    }
                });
    }

    public void updateCollectionState() {
        // The setting is read once here; collecting stays as it is until the next call, while
        // logEventInternal checks the setting itself.
        collecting = app.isDataCollectionEnabled();
        logger().verbose.logValue(collecting, "Updating data collection state, enabled");
    }

    /**
     * Resets the data as of timeMs: the time is kept, and with clearOlder the events stored before
     * it are dropped.
     */
    public void applyTime(long timeMs, boolean clearOlder) {
        // The time is kept even when clearOlder is false.
        preferences().resetTime.set(timeMs);
        if (clearOlder) {
            // Strictly older: with timeMs 1000, an event at 999 is deleted and one at 1000 is
            // kept.
            int deleted = store.database().delete("raw_events", "timestamp < ?", new String[] {String.valueOf(timeMs)});
            logger().verbose.logValue(deleted, "Stored events cleared");
        }
    }

    /**
     * Stores the event under appId, or the app's own package when null. While collection is off
     * only a forced event is stored; explicit (logged by the app itself) does not change storage.
     */
    public void logEventInternal(String origin, String name, long timestamp, Bundle params,
            boolean explicit, boolean notifyListeners, boolean forced, String appId) {
        // Only forced gets past the collection switch; explicit and notifyListeners do not.
        if (!app.isDataCollectionEnabled() && !forced) {
            logger().debug.logValue(name, "Data collection disabled, event not logged");
            return;
        }
        String owner = appId == null ? app.packageName : appId;
        // The event is stored before the listeners run, so they only hear of stored events.
        store.insertEvent(owner, new Event(name, new EventParams(params), origin, timestamp));
        if (notifyListeners) {
            // Listeners run on the caller's thread, in the order they were added; one that throws
            // stops the rest, but the event stays stored.
            for (EventCallback listener : listeners) {
                listener.onEvent(origin, name, params);
            }
        }
    }

    /** Whether data is collected (see AppConfig.isDataCollectionEnabled). */
    public boolean isEnabled() {
        return app.isDataCollectionEnabled();
    }

    public SessionTracker getSessionTracker() {
        if (sessionTracker == null) {
            // Engagement time is counted from the first call, not from construction of this
            // holder.
            sessionTracker = new SessionTracker(new ServiceComponent(app), android.os.SystemClock.elapsedRealtime());
        }
        return sessionTracker;
    }

    /** Stores the app's user property; the time and origin are not kept. */
    public void setUserProperty(long timestampMs, Object value, String origin, String name) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("app_id", app.packageName);
        values.put("name", name);
        // The value is stored as its String.valueOf text, so 5 and "5" are stored alike.
        values.put("value", String.valueOf(value));
        // A row that conflicts with the new one is replaced instead of failing the insert.
        store.database().insertWithOnConflict("user_properties", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Logs an event of the app's own package and tells the listeners. */
    public void logEvent(long timestampMs, Bundle params, String origin, String name) {
        // Not forced, so the event is dropped while collection is off; listeners are always told
        // otherwise.
        logEventInternal(origin, name, timestampMs, params, false, true, false, null);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean explicit, boolean notifyListeners, long timestampMs) {
        // Never forced: while collection is off the event is dropped.
        logEventInternal(origin, name, timestampMs, params, explicit, notifyListeners, false, null);
    }
}
