package app.events.tasks;

/**
 * Retries trigger registration after a delay; kind 0, the only one, asks the ServiceHolder
 * target to register its next pending trigger.
 */
public final class RetryTask extends DelayedRunnable {
    public final ServiceHolder target;

    public RetryTask(ServiceHolder target, AppConfig config, int kind) {
        super(config);
        this.target = target;
    }

    @Override
    public void execute() {
        // Does nothing while a registration is in flight or no trigger is pending.
        target.refreshState();
    }
}
