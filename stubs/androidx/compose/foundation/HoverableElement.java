// Stand-in for androidx.compose.foundation.HoverableElement: reports hover enter and exit to its interaction source.
package androidx.compose.foundation;

import interactions.InteractionSource;
import java.util.Objects;
import uimodifier.Modifier;

/**
 * Unlike Compose, this stub creates no node.
 */
public final class HoverableElement implements Modifier {
    public final InteractionSource interactionSource;

    public HoverableElement(InteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HoverableElement
                && Objects.equals(interactionSource, ((HoverableElement) other).interactionSource);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(interactionSource);
    }
}
