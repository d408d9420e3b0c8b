package app.events.tasks;

import android.content.Context;

import clock.TimeSource;
import config.Settings;

/**
 * The engine's app-wide configuration and the components built from it.
 */
public class AppConfig {
    public final Context context;
    public final String packageName;
    public final TimeSource clock = new TimeSource();
    public final Logger logger;
    public final TaskQueue taskQueue;
    public final Settings settings;
    public final FeatureFlags featureFlags;
    public final Preferences preferences;
    public final Scheduler scheduler = new Scheduler();
    /** The default the app declared for data collection; null when it gave none. */
    public Boolean defaultDataCollection;
    /** Collection switched on or off at run time; null when never set. */
    public Boolean collectionEnabled;

    private final AppMeasurementService serviceClient;
    /** Created and initialized with the config; PlayerCommands' getters check them on each read. */
    public StatusStore status;
    public EventManager eventManager;
    public RenderDelegate renderDelegate = new RenderDelegate();

    public AppConfig(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        // The logger is initialized first: later components are handed it, and logger() throws
        // until it is.
        this.logger = new Logger("Measurement");
        logger.initialize();
        this.taskQueue = new TaskQueue(logger);
        taskQueue.initialize();
        this.settings = new Settings(context);
        this.featureFlags = new FeatureFlags(settings);
        this.preferences = new Preferences(context);
        // Built with this before status and eventManager exist; it is initialized only after they
        // are.
        this.serviceClient = new AppMeasurementService(this);
        this.status = new StatusStore();
        status.initialize();
        this.eventManager = new EventManager();
        eventManager.initialize();
        serviceClient.initialize();
        scheduler.initialize();
    }

    /**
     * The run-time switch wins; without one the declared default decides, and collection is on
     * when neither is set.
     */
    public boolean isDataCollectionEnabled() {
        // Example: a run-time false beats a declared true; with both null, collection is on.
        if (collectionEnabled != null) {
            return collectionEnabled;
        }
        return defaultDataCollection == null || defaultDataCollection;
    }

    public Settings getSettings() {
        return settings;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public AppMeasurementService serviceClient() {
        return serviceClient;
    }

    /**
     * Throws IllegalStateException when the component is missing or not initialized yet.
     */
    public static void ensureInitialized(Component component) {
        // A null component fails with its own message before initialized is read.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    /** The same check as ensureInitialized. */
    public static void checkCreated(Component component) {
        ensureInitialized(component);
    }

    /** The same check as ensureInitialized. */
    public static void checkInitialized(Component component) {
        ensureInitialized(component);
    }
}
