package I;

/** Auto-white-balance states of a capture result. */
public enum r_2 {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
