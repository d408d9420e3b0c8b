package app.events.tasks;

/**
 * A part of the engine that must be initialized before use (see AppConfig.ensureInitialized).
 */
public class Component {
    /**
     * False until initialize runs; AppConfig.ensureInitialized throws while it is.
     */
    public boolean initialized;

    public void initialize() {
        initialized = true;
    }
}
