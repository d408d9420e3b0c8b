package Q1;

/** A monitor object that synchronized blocks lock on; {@link #a} tells its uses apart. */
public final class l_2 {
    public final int a;

    public l_2(int a) {
        this.a = a;
    }
}
