package Q1;

/** A monitor object that synchronized blocks lock on; {@link #a} tells its uses apart. */
public final class Monitor {
    public final int a;

    public Monitor(int a) {
        this.a = a;
    }
}
