package flow;

/**
 * A shared flow that always holds a current value.
 */
public interface StateFlow extends ListFlow {
    /**
     * The latest value; SettableState reads it from the end of its replay.
     */
    Object getValue();
}
