/*
 * Adds a focusable element only when enabled is true; when false, the chain gets EmptyModifier and
 * so gains no focus behaviour.
 */
package androidx.compose.foundation;

import interactions.InteractionSource;

import nodes.NodeKinds;

import uimodifier.EmptyModifier;
import uimodifier.Modifier;

public abstract class d_2 {
    static {
        int flag = NodeKinds.DEFAULT;
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public final static Modifier a(Modifier modifier, boolean enabled, InteractionSource interactionSource) {
        return modifier.then(enabled ? new FocusableElement(interactionSource) : EmptyModifier.INSTANCE);
    }
}
