package flow;

/**
 * A state flow whose value can be set; setting an equal value emits nothing.
 */
public interface MutableState extends MutableSharedFlow {
    void setValue(Object value);
}
