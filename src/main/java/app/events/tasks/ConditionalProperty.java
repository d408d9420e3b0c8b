package app.events.tasks;

/**
 * A user property set under a condition; the provider holds its name and value.
 */
public final class ConditionalProperty {
    public final UserProperty provider;

    public ConditionalProperty(UserProperty provider) {
        // Stored as given; null is not checked.
        this.provider = provider;
    }
}
