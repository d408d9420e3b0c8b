package app.events.tasks;

import android.os.Bundle;

/**
 * Logs the engine's automatic events: each is built and processed on the engine's worker thread.
 */
public final class EventLogger {
    public final EventHub processor;

    public EventLogger(EventHub processor) {
        this.processor = processor;
    }

    public void logEvent(String appId, String name, Bundle params) {
        // Returns once the task is queued; the event is built and stored later, on the worker
        // thread.
        processor.executor().post(new ServiceTask(this, appId, name, params), false);
    }
}
