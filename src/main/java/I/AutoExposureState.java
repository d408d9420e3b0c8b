package I;

/** Auto-exposure states of a capture result. */
public enum AutoExposureState {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal() and compareTo.
     */
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
