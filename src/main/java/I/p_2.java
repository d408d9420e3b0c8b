package I;

/** Auto-exposure states of a capture result. */
public enum p_2 {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
