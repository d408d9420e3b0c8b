package G;

/** Thrown when a surface request is given up, so no surface will be provided. */
public final class K0_2 extends Exception {
    public K0_2(String message) {
        super(message);
    }
}
