package functions;

/**
 * Combines the latest values of two flows into one.
 */
public interface Transform {
    /**
     * The return value becomes the combined value; first is the first flow's latest value.
     */
    Object invoke(Object first, Object second);
}
