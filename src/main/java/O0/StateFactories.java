package O0;

/**
 * State factories.
 */
public final class StateFactories {
    /**
     * Private, because the class holds only static factories.
     */
    private StateFactories() {
    }

    /** A new mutable state holding {@code value}, changed under {@code policy}. */
    public static Y0.MutableStateImpl mutableStateOf(Object value, StateChangePolicy policy) {
        return new Y0.MutableStateImpl(value, policy);
    }
}
