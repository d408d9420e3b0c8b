package app.events.tasks;

/**
 * A user property: its name and value; a null value clears it.
 */
public final class UserProperty {
    public final String name;
    private final Object value;

    public UserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /**
     * May be null, meaning the property is cleared.
     */
    public Object value() {
        return value;
    }
}
