// Stand-in for androidx.compose.foundation.CombinedClickableElement: click, long-click and double-click handling.
package androidx.compose.foundation;

import functions.Callback;
import interactions.InteractionSource;
import java.util.Objects;
import semantics.Role;
import uimodifier.Modifier;

/**
 * Unlike the Compose element, which creates and updates a node, this stub only holds its arguments
 * and compares them.
 */
public final class CombinedClickableElement implements Modifier {
    public final InteractionSource interactionSource;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Callback onClick;
    public final String onLongClickLabel;
    public final Callback onLongClick;
    public final Callback onDoubleClick;

    public CombinedClickableElement(InteractionSource interactionSource, boolean enabled, String onClickLabel,
            Role role, Callback onClick, String onLongClickLabel, Callback onLongClick, Callback onDoubleClick) {
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
        this.onLongClickLabel = onLongClickLabel;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CombinedClickableElement)) {
            return false;
        }
        CombinedClickableElement that = (CombinedClickableElement) other;
        return Objects.equals(interactionSource, that.interactionSource) && enabled == that.enabled
                && Objects.equals(onClickLabel, that.onClickLabel) && Objects.equals(role, that.role)
                && Objects.equals(onClick, that.onClick) && Objects.equals(onLongClickLabel, that.onLongClickLabel)
                && Objects.equals(onLongClick, that.onLongClick) && Objects.equals(onDoubleClick, that.onDoubleClick);
    }

    @Override
    public int hashCode() {
        return Objects.hash(interactionSource, enabled, onClickLabel, role, onClick, onLongClickLabel, onLongClick,
                onDoubleClick);
    }
}
