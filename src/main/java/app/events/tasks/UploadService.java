/*
 * Holds one Uploader and initializes it only on the first ensureReady; getAnalytics checks that
 * the config's logger is initialized before returning it.
 */
package app.events.tasks;

/**
 * Owns the uploader and readies it on first use.
 */
public class UploadService {
    public final AppConfig config;
    public final Uploader uploader = new Uploader();

    public UploadService(AppConfig config) {
        this.config = config;
    }

    public void ensureReady() {
        if (!uploader.initialized) {
            uploader.initialize();
        }
    }

    public Logger getAnalytics() {
        AppConfig.ensureInitialized(config.logger);
        return config.logger;
    }
}
