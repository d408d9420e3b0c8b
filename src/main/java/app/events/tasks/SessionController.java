package app.events.tasks;

import android.content.Context;

/**
 * Follows the user's sessions for the engine's front (value, a ServiceHolder); the state persists
 * beside the engine's preferences.
 */
public class SessionController {
    /**
     * The constructor always sets this to a ServiceHolder, and every cast below relies on that.
     */
    public final Object value;
    private final SessionState status;

    public SessionController(ServiceHolder service) {
        this.value = service;
        // The state shares the file "measurement_prefs"; the timeout is read once here and only
        // refreshSession reads it again.
        status = new SessionState(service.app.context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE),
                service.preferences().sessionTimeout.get());
    }

    /** Lets the task queue's session go, as PlayerCommands.releaseSession does. */
    public void releaseSession() {
        ((ServiceHolder) value).app.taskQueue.releaseSession();
    }

    /** Re-reads the session timeout, which a SessionTask may have changed. */
    public void refreshSession() {
        // Only the timeout is read again; nothing else in the state is replaced.
        status.timeoutMs = ((ServiceHolder) value).preferences().sessionTimeout.get();
    }

    public SessionState getStatus() {
        return status;
    }

    public Logger getAnalytics() {
        return ((ServiceHolder) value).logger();
    }

    /** The front that logs the session's events and user properties. */
    public ServiceHolder getEvents() {
        return (ServiceHolder) value;
    }
}
