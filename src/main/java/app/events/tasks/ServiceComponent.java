package app.events.tasks;

/**
 * A part of the service, bound to one AppConfig (target), that releases the user's session held
 * by the config's TaskQueue (the player commands' type 0 role).
 */
public class ServiceComponent extends PlainCommands {
    /**
     * target is the AppConfig whose TaskQueue session this component releases.
     */
    public ServiceComponent(AppConfig target) {
        super(target);
    }
}
