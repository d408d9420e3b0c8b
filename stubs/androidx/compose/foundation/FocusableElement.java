// Stand-in for androidx.compose.foundation.FocusableElement: makes an element focusable, reporting focus to its source.
package androidx.compose.foundation;

import interactions.InteractionSource;
import java.util.Objects;
import uimodifier.Modifier;

/**
 * Unlike Compose, this stub creates no node.
 */
public final class FocusableElement implements Modifier {
    public final InteractionSource interactionSource;

    public FocusableElement(InteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FocusableElement
                && Objects.equals(interactionSource, ((FocusableElement) other).interactionSource);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(interactionSource);
    }
}
