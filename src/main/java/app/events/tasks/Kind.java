package app.events.tasks;

/**
 * The kinds of data a measurement task carries.
 */
public enum Kind {
    /**
     * Reordering changes each constant's ordinal, and with it any value saved or compared by
     * ordinal.
     */
    EVENT,
    USER_PROPERTY,
    CONDITIONAL_PROPERTY,
    DEFAULT_PARAMETERS
}
