/*
 * Exercises the a_2 modifier helpers by comparing the chains they return with hand-built expected
 * modifiers, or by unwrapping them to inspect the factory inside. The fixtures (source, callback,
 * role and a hoverable base) are shared, so element equality comes down to these same values. The
 * last int argument to c and d acts as a mask, and the tests show which given arguments each bit
 * replaces with a default. Calls on EmptyModifier expect the bare element back, while calls on
 * base expect a CombinedModifier with base as its outer part.
 */
package androidx.compose.foundation;

import static org.junit.Assert.*;

import functions.Callback;
import graphics.*;
import indications.NodeIndication;
import interactions.InteractionSource;
import org.junit.Test;
import semantics.Role;
import uimodifier.*;

public class a_2Test {
    private final InteractionSource source = new InteractionSource() { };
    private final Callback onClick = new Callback() { };
    private final Role role = new Role();
    /**
     * A non-empty base, so each test can see the new element appended after it rather than
     * returned alone.
     */
    private final Modifier base = new HoverableElement(null);

    @Test
    public void brushBackgroundCoversTheRectangleAtFullAlpha() {
        Brush brush = new Brush() { };
        BackgroundElement element = (BackgroundElement) a_2.a(brush);
        // The brush overload carries color 0L, alpha 1 and the rectangle shape, and records
        // inspectorKind 1; the color overload below records 2.
        assertEquals(new BackgroundElement(0L, brush, 1.0f, Shapes.RECTANGLE, 1), element);
        assertEquals(1, element.inspectorKind);
        Shape shape = new Shape() { };
        Modifier chain = a_2.b(base, 0xFF00FF00L, shape);
        assertEquals(new CombinedModifier(base, new BackgroundElement(0xFF00FF00L, null, 1.0f, shape, 2)), chain);
        assertEquals(2, ((BackgroundElement) ((CombinedModifier) chain).inner).inspectorKind);
    }

    @Test
    public void clickableWithNodeIndicationPassesItToTheElement() {
        NodeIndication indication = new NodeIndication() { };
        // A NodeIndication goes straight into the ClickableElement, and with mask 0 the given
        // false enabled flag is kept.
        assertEquals(new CombinedModifier(base, new ClickableElement(source, indication, false, null, role, onClick)),
                a_2.c(base, source, indication, false, role, onClick, 0));
        // Mask 4|16 makes the call ignore the false enabled flag and the role, so the element gets
        // true and null.
        Modifier chain = a_2.c(EmptyModifier.INSTANCE, source, null, false, role, onClick, 4 | 16);
        assertEquals(new ClickableElement(source, null, true, null, null, onClick), chain);
    }

    @Test
    public void clickableWithSourcePutsIndicationFirst() {
        Indication plain = new Indication() { };
        // A plain Indication with a source gives base, then a pair whose outer part is a factory
        // modifier holding the indication and whose inner part is the clickable element with no
        // indication.
        Modifier chain = a_2.c(base, source, plain, true, role, onClick, 0);
        CombinedModifier pair = (CombinedModifier) ((CombinedModifier) chain).inner;
        assertSame(plain, ((composeops.ComposedFactory) ((FactoryModifier) pair.outer).factory).indication);
        assertEquals(new ClickableElement(source, null, true, null, role, onClick), pair.inner);
        // Without a source the whole click handling becomes one factory modifier, and mask 4 turns
        // the given false into enabled true while the role and callback pass through.
        chain = a_2.c(base, null, plain, false, role, onClick, 4);
        var factory = (IndicationClickableFactory) ((FactoryModifier) ((CombinedModifier) chain).inner).factory;
        assertSame(plain, factory.indication);
        assertEquals(true, factory.enabled);
        assertSame(role, factory.role);
        assertSame(onClick, factory.onClick);
    }

    @Test
    public void clickableWithoutSourceArgumentIsComposedWithDefaults() {
        // Mask 1|2 replaces the given false and "label" with true and null; with mask 0 below,
        // both given values are kept.
        var factory = (DefaultClickableFactory) ((FactoryModifier) a_2.d(EmptyModifier.INSTANCE, false, "label", onClick, 1 | 2)).factory;
        assertEquals(true, factory.enabled);
        assertEquals(null, factory.onClickLabel);
        assertSame(onClick, factory.onClick);
        var given = (DefaultClickableFactory) ((FactoryModifier) a_2.d(EmptyModifier.INSTANCE, false, "label", onClick, 0)).factory;
        assertEquals(false, given.enabled);
        assertEquals("label", given.onClickLabel);
    }

    @Test
    public void combinedClickableHandlesClickOnly() {
        // Only the click callback is set, enabled is true, and every other callback and label slot
        // stays null.
        assertEquals(new CombinedModifier(base,
                        new CombinedClickableElement(source, true, null, null, onClick, null, null, null)),
                a_2.e(base, source, onClick));
        // On EmptyModifier, f returns just the hoverable element for the source.
        assertEquals(new HoverableElement(source), a_2.f(EmptyModifier.INSTANCE, source));
    }
}
