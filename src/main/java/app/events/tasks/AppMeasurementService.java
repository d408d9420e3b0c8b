package app.events.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Client of the device measurement service: binds to it and runs requests against it once
 * connected, keeping them until then. Its state belongs to the engine's worker thread.
 */
public class AppMeasurementService extends ServiceClient {
    public static final String SERVICE_CLASS = "com.google.android.gms.measurement.AppMeasurementService";

    public final AppConfig config;
    public final ServiceOwner owner = new ServiceOwner(this);
    /** The connected service, null while disconnected. */
    public IBinder connection;
    public boolean bound;
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public final AppState appState = new AppState();

    public AppMeasurementService(AppConfig config) {
        this.config = config;
    }

    public Logger logger() {
        AppConfig.ensureInitialized(config.logger);
        return config.logger;
    }

    public void assertServiceThread() {
        config.taskQueue.assertCurrent();
    }

    /**
     * Binds to the service again; the connection arrives through the owner.
     */
    public void connect() {
        // Unbinds any earlier binding first, so reconnecting never leaves two bindings open.
        clearConnection();
        Intent intent = new Intent().setComponent(new ComponentName(config.packageName, SERVICE_CLASS));
        // When bindService returns false nothing is bound, bound stays false, and the next
        // runWithService tries again.
        bound = config.context.bindService(intent, owner, Context.BIND_AUTO_CREATE);
    }

    public void clearConnection() {
        service = null;
        if (bound) {
            config.context.unbindService(owner);
            bound = false;
        }
    }

    public void onConnected(IBinder binder) {
        assertServiceThread();
        // A null binder leaves the pending work queued for a later connection.
        if (binder == null) {
            return;
        }
        connection = binder;
        service = MeasurementServiceApi.asInterface(binder);
        // Copied and cleared before running, so work that queues more cannot change the list being
        // iterated.
        ArrayList<Runnable> waiting = new ArrayList<>(pending);
        pending.clear();
        for (Runnable work : waiting) {
            work.run();
        }
    }

    /**
     * Runs the work now when connected; otherwise keeps it and connects.
     */
    public void runWithService(Runnable work) {
        if (connection != null) {
            work.run();
            return;
        }
        pending.add(work);
        // While a bind is in progress the work only waits; connecting again would unbind it.
        if (!bound) {
            connect();
        }
    }

    /**
     * Asks the service for fresh data, the app instance id, answered into the reference and stored
     * as TaskRunnable task 5 does.
     */
    public void requestData(AtomicReference<String> reference) {
        runWithService(() -> new TaskRunnable(this, buildEventConfig(false), reference, 5).run());
    }

    /** When the service was last used, SystemClock.elapsedRealtime() ms; 0 before any use. */
    public long lastServiceUse;

    public void checkOnWorkerThread() {
        assertServiceThread();
    }

    public EventConfig buildEventConfig(boolean includeName) {
        // Loading the label goes through the package manager, so it happens only when asked.
        String name = includeName ? config.context.getApplicationInfo().loadLabel(config.context.getPackageManager()).toString() : null;
        return new EventConfig(config.packageName, name);
    }

    public void markServiceUsed() {
        // elapsedRealtime counts through sleep and ignores wall-clock changes, so intervals stay
        // correct.
        lastServiceUse = SystemClock.elapsedRealtime();
    }

    public ResultSender utils() {
        return new ResultSender(config);
    }

    public Preferences preferences() {
        return config.preferences;
    }

    public AppState appState() {
        return appState;
    }


    public void recordServiceActivity() {
        assertServiceThread();
        markServiceUsed();
    }

    public ResultSender resultSender() {
        return utils();
    }
}
