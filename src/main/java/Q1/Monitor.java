package Q1;

/** A monitor object that synchronized blocks lock on; {@link #kind} tells its uses apart. */
public final class Monitor {
    /**
     * Only tells instances apart; locking depends on identity, not this value.
     */
    public final int kind;

    public Monitor(int kind) {
        this.kind = kind;
    }
}
