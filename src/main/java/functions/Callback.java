package functions;

/**
 * An action a UI element is handed (such as a click handler); the element keeps it for its owner.
 */
public interface Callback {
}
