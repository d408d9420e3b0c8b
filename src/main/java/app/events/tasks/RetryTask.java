package app.events.tasks;

/**
 * Retries trigger registration after a delay; kind 0, the only one, asks the ServiceHolder
 * target to register its next pending trigger.
 */
public final class RetryTask extends DelayedRunnable {
    public final ServiceHolder target;
    public final int kind;

    public RetryTask(ServiceHolder target, AppConfig config, int kind) {
        super(config);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void execute() {
        target.refreshState();
    }
}
