// Stand-in for androidx.compose.foundation.ClickableElement: click handling, with its indication drawn by the node.
package androidx.compose.foundation;

import functions.Callback;
import indications.NodeIndication;
import interactions.InteractionSource;
import java.util.Objects;
import semantics.Role;
import uimodifier.Modifier;

/**
 * Unlike the Compose element, which creates and updates a node, this stub only holds its arguments
 * and compares them.
 */
public final class ClickableElement implements Modifier {
    public final InteractionSource interactionSource;
    public final NodeIndication indication;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Callback onClick;

    public ClickableElement(InteractionSource interactionSource, NodeIndication indication, boolean enabled,
            String onClickLabel, Role role, Callback onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClickableElement)) {
            return false;
        }
        ClickableElement that = (ClickableElement) other;
        return Objects.equals(interactionSource, that.interactionSource) && Objects.equals(indication, that.indication)
                && enabled == that.enabled && Objects.equals(onClickLabel, that.onClickLabel)
                && Objects.equals(role, that.role) && Objects.equals(onClick, that.onClick);
    }

    @Override
    public int hashCode() {
        return Objects.hash(interactionSource, indication, enabled, onClickLabel, role, onClick);
    }
}
