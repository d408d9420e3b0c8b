// Stand-in for androidx.compose.foundation.IndicationModifierElement: draws a node indication for an interaction source.
package androidx.compose.foundation;

import indications.NodeIndication;
import interactions.InteractionSource;
import java.util.Objects;
import uimodifier.Modifier;

/**
 * Unlike Compose, this stub creates no node and only compares its two arguments.
 */
public final class IndicationModifierElement implements Modifier {
    public final InteractionSource interactionSource;
    public final NodeIndication indication;

    public IndicationModifierElement(InteractionSource interactionSource, NodeIndication indication) {
        this.interactionSource = interactionSource;
        this.indication = indication;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndicationModifierElement
                && Objects.equals(interactionSource, ((IndicationModifierElement) other).interactionSource)
                && Objects.equals(indication, ((IndicationModifierElement) other).indication);
    }

    @Override
    public int hashCode() {
        return Objects.hash(interactionSource, indication);
    }
}
