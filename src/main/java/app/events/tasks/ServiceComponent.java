package app.events.tasks;

/**
 * A part of the service, bound to one AppConfig, that holds the user's session while one is open.
 */
public class ServiceComponent {
    public final AppConfig target;
    public boolean sessionHeld;

    public ServiceComponent(AppConfig target) {
        this.target = target;
    }

    public void releaseSession() {
        sessionHeld = false;
    }
}
