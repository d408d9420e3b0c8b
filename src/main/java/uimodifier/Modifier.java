package uimodifier;

/**
 * One element of a UI modifier chain, or a chain of them; {@link #then} appends, so elements keep
 * the order they were added in.
 */
public interface Modifier {
    default Modifier then(Modifier other) {
        // Appending the empty chain returns this unchanged.
        return other == EmptyModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }
}
