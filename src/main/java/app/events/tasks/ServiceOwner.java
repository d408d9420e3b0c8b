package app.events.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The binding to the device measurement service; its callbacks arrive on the main thread and are
 * handed to the engine's worker thread.
 */
public class ServiceOwner implements ServiceConnection {
    public final AppMeasurementService service;

    public ServiceOwner(AppMeasurementService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is handed to the worker thread so the connection state changes only there,
        // never on the main thread.
        service.config.taskQueue.post(() -> service.onConnected(binder), true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.config.taskQueue.post(new ServiceConnectionTask(this, 1), true);
    }

    @Override
    public void onBindingDied(ComponentName name) {
        // Binding death is posted as kind 0, apart from a disconnect (kind 1), so the task can
        // tell them apart.
        service.config.taskQueue.post(new ServiceConnectionTask(this, 0), true);
    }
}
