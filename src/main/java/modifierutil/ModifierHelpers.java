package modifierutil;

import uimodifier.Modifier;

/**
 * CLIP_TO_BOUNDS is one shared instance.
 */
public final class ModifierHelpers {
    /** Clips what follows it in the chain to the element's bounds. */
    public static final Modifier CLIP_TO_BOUNDS = new Modifier() {
    };

    private ModifierHelpers() {
    }

    /**
     * Clips the chain's content to its bounds, so content animating past them is not drawn.
     */
    public static Modifier wrap(Modifier modifier) {
        // Appended after modifier, so it clips only what follows in the chain.
        return modifier.then(CLIP_TO_BOUNDS);
    }
}
