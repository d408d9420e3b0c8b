package inject;

/** Called with a provider once it becomes available. */
public interface DeferredHandler {
    /**
     * Receives the provider itself, so the value is fetched when needed.
     */
    void handle(Provider provider);
}
