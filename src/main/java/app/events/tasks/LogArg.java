package app.events.tasks;

/**
 * A value handed to a log line, written as its text.
 */
public final class LogArg {
    public final String value;

    public LogArg(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns value unchanged, so a null value prints as "null" in concatenation.
        return value;
    }
}
