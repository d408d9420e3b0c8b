package app.events.tasks;

/**
 * A part of the engine that reads the app's config, preferences and log.
 */
public class BaseComponent {
    public final AppConfig app;

    public BaseComponent(AppConfig app) {
        this.app = app;
    }

    public Preferences preferences() {
        return app.preferences;
    }

    public Logger logger() {
        // Throws IllegalStateException while the logger is not initialized.
        AppConfig.ensureInitialized(app.logger);
        return app.logger;
    }
}
