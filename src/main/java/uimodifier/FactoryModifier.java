package uimodifier;

/**
 * A modifier made at composition time by its factory, so each place it is composed gets its own
 * state.
 */
public final class FactoryModifier implements Modifier {
    /**
     * Kept as given; the factory is called at composition, not here.
     */
    public final Object factory;

    public FactoryModifier(Object factory) {
        this.factory = factory;
    }
}
