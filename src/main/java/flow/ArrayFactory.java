package flow;

/**
 * Makes the array that a combine hands its latest values over in.
 */
public final class ArrayFactory {
    public static final ArrayFactory INSTANCE = new ArrayFactory();

    /**
     * Private, so INSTANCE is the one instance.
     */
    private ArrayFactory() {
    }

    public Object[] create(int size) {
        return new Object[size];
    }
}
