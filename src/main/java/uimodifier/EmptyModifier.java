package uimodifier;

/**
 * The chain with no elements: appending to it gives the appended modifier itself.
 */
public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public Modifier then(Modifier other) {
        // Empty then x is x itself, so no wrapper is built.
        return other;
    }
}
