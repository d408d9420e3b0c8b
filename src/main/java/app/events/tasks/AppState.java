package app.events.tasks;

/**
 * State the engine keeps in memory for the running app: the cached app instance id.
 */
public final class AppState {
    /**
     * Volatile, so a value set on one thread is seen by reads on others.
     */
    public volatile String appInstanceId;

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }
}
