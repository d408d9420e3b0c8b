package I;

/** Auto-white-balance states of a capture result. */
public enum AutoWhiteBalanceState {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal() and compareTo.
     */
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
