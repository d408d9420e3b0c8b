/*
 * Checks the indication key's default value and how e_2.a chooses a modifier by the kind of
 * indication it gets: null, a NodeIndication, or a plain Indication wrapped in a composed factory.
 */
package androidx.compose.foundation;

import static org.junit.Assert.*;

import composeops.ComposedFactory;
import indications.DefaultIndication;
import indications.NodeIndication;
import interactions.InteractionSource;
import org.junit.Test;
import uimodifier.EmptyModifier;
import uimodifier.FactoryModifier;

public class e_2Test {
    private final InteractionSource source = new InteractionSource() { };

    @Test
    public void indicationKeyDefaultsToTheDefaultIndication() {
        assertSame(DefaultIndication.INSTANCE, e_2.a.defaultValue);
    }

    @Test
    public void indicationModifierByKindOfIndication() {
        // A null indication gives the shared empty modifier, checked by identity.
        assertSame(EmptyModifier.INSTANCE, e_2.a(source, null));
        NodeIndication node = new NodeIndication() { };
        assertEquals(new IndicationModifierElement(source, node), e_2.a(source, node));
        Indication plain = new Indication() { };
        ComposedFactory factory = (ComposedFactory) ((FactoryModifier) e_2.a(source, plain)).factory;
        assertSame(plain, factory.indication);
        // The factory records kind 4 and keeps both the indication and the source by identity.
        assertEquals(4, factory.kind);
        assertSame(source, factory.interactionSource);
    }
}
