package I;

/** Auto-focus states of a capture result. */
public enum AutoFocusState {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal() and compareTo.
     */
    UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
