/*
 * Captures every argument of one ServiceHolder.logEventInternal call and makes that call when run,
 * so the logging can be queued as a Runnable.
 */
package app.events.tasks;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final ServiceHolder holder;
    public final Bundle params;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final boolean explicit;
    public final boolean notifyListeners;
    public final boolean forced;
    /**
     * No constructor assigns this field, so logEventInternal always receives a null appId from
     * this task.
     */
    public final String appId = null;

    /**
     * Stores the arguments as given; nothing is checked or copied.
     */
    public EventRunnable(ServiceHolder holder,
            String origin, String name, long timestamp, Bundle params, boolean explicit, boolean notifyListeners, boolean forced) {
        this.holder = holder;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.explicit = explicit;
        this.notifyListeners = notifyListeners;
        this.forced = forced;
    }

    @Override
    public final void run() {
        this.holder.logEventInternal(this.origin, this.name, this.timestamp, this.params, this.explicit, this.notifyListeners, this.forced, this.appId);
    }
}
