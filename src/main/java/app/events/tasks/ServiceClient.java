package app.events.tasks;

/**
 * The engine's client of the measurement service as its tasks see it (AppMeasurementService):
 * work runs on the engine's worker thread against the bound service.
 */
public abstract class ServiceClient extends Component {
    /** The bound service, null while disconnected. */
    public MeasurementServiceProxy service;

    public abstract Logger logger();

    /**
     * Work that touches service runs on the worker thread; call this first in such work.
     */
    public abstract void checkOnWorkerThread();

    /** Runs the work once the service is bound, at once when it already is. */
    public abstract void runWithService(Runnable work);

    /** The app's own config, as the service expects it with each request. */
    public abstract EventConfig buildEventConfig(boolean includeName);

    /** Records that the service was just used. */
    public abstract void markServiceUsed();

    public abstract ResultSender utils();

    /**
     * Uses the same initialized check, AppConfig.ensureInitialized, as the other components.
     */
    public void checkInitialized() {
        AppConfig.ensureInitialized(this);
    }
}
