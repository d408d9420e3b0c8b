package app.events.tasks;

/**
 * Registers a trigger URI with the platform's measurement service and reports the outcome to
 * the service's registration callback.
 */
public interface TriggerRegistrar {
    void register(ServiceHolder service, PendingTrigger trigger);
}
