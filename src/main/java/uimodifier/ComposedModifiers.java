package uimodifier;

public final class ComposedModifiers {
    private ComposedModifiers() {
    }

    /**
     * Appends a modifier that the factory builds when the chain is composed.
     */
    public static Modifier composed(Modifier modifier, Object factory) {
        // Appended after the existing chain, so it comes last.
        return modifier.then(new FactoryModifier(factory));
    }
}
