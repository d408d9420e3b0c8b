/*
 * Turns an indication into a modifier tied to an interaction source. A null indication yields
 * EmptyModifier and a NodeIndication becomes an IndicationModifierElement directly. Any other kind
 * is wrapped in a composed factory on the empty modifier.
 */
package androidx.compose.foundation;

import composeops.ComposedFactory;

import indications.DefaultIndication;
import androidx.compose.foundation.Indication;
import indications.NodeIndication;

import interactions.InteractionSource;

import locals.ProviderKey;

import uimodifier.ComposedModifiers;
import uimodifier.EmptyModifier;
import uimodifier.Modifier;

public abstract class e_2 {
    /**
     * Provider key built around DefaultIndication.INSTANCE.
     */
    public static final ProviderKey a = new ProviderKey(DefaultIndication.INSTANCE);

    public static final Modifier a(final InteractionSource interactionSource, final Indication indication) {
        EmptyModifier empty = EmptyModifier.INSTANCE;
        if (indication == null) {
            return empty;
        }
        if (indication instanceof NodeIndication) {
            return new IndicationModifierElement(interactionSource, (NodeIndication) indication);
        }
        return ComposedModifiers.composed(empty, new ComposedFactory(indication, 4, interactionSource));
    }
}
