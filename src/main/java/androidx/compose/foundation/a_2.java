/*
 * Builds modifier chains for backgrounds, click handling and hover tracking by appending node
 * elements to the given modifier. The click builder picks one of three element shapes from the
 * kind of indication it receives, and mask bits stand in for omitted arguments.
 */
package androidx.compose.foundation;

import functions.Callback;

import graphics.Brush;
import graphics.RectangleShape;
import graphics.Shape;
import graphics.Shapes;

import androidx.compose.foundation.Indication;
import indications.NodeIndication;

import interactions.InteractionSource;

import semantics.Role;

import uimodifier.ComposedModifiers;
import uimodifier.FactoryModifier;
import uimodifier.Modifier;

public abstract class a_2 {

    /**
     * Unlike the other builders, this takes no modifier and returns a standalone element with
     * color 0 and a rectangle shape.
     */
    public static Modifier a(final Brush brush) {
        RectangleShape shape = Shapes.RECTANGLE;
        return new BackgroundElement(0L, brush, 1.0F, shape, 1);
    }

    public static final Modifier b(Modifier modifier, long color, Shape shape) {
        return modifier.then(new BackgroundElement(color, null, 1.0f, shape, 2));
    }

    /**
     * Bit 4 of defaultsMask forces enabled to true and bit 16 forces role to null. A
     * NodeIndication goes straight into the ClickableElement, and null gives a plain
     * ClickableElement. Any other indication with an interaction source is prepended through
     * e_2.a, sharing that source. Without a source, it is deferred to a FactoryModifier.
     */
    public static Modifier c(Modifier modifier, InteractionSource interactionSource, Indication indication, boolean enabled, Role role, Callback onClick, int defaultsMask) {
        boolean enabled2;
        Role role2;
        if ((defaultsMask & 4) != 0) {
            enabled2 = true;
        } else {
            enabled2 = enabled;
        }
        if ((defaultsMask & 16) != 0) {
            role2 = null;
        } else {
            role2 = role;
        }
        if (!(indication instanceof NodeIndication)) {
            if (indication == null) {
                return modifier.then(new ClickableElement(interactionSource, null, enabled2, null, role2, onClick));
            } else if (interactionSource != null) {
                return modifier.then(e_2.a(interactionSource, indication).then(new ClickableElement(interactionSource, null, enabled2, null, role2, onClick)));
            } else {
                IndicationClickableFactory factory = new IndicationClickableFactory(indication, enabled2, null, role2, onClick);
                return modifier.then(new FactoryModifier(factory));
            }
        }
        NodeIndication nodeIndication = (NodeIndication) indication;
        return modifier.then(new ClickableElement(interactionSource, nodeIndication, enabled2, null, role2, onClick));
    }

    /**
     * Bit 1 sets enabled to true and bit 2 clears label, so mask 3 ignores both passed values.
     */
    public static Modifier d(Modifier modifier, boolean enabled, String label, Callback onClick, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            enabled = true;
        }
        if ((defaultsMask & 2) != 0) {
            label = null;
        }
        return ComposedModifiers.composed(modifier, new DefaultClickableFactory(enabled, label, null, onClick));
    }

    public static Modifier e(Modifier modifier, InteractionSource interactionSource, Callback onClick) {
        return modifier.then(new CombinedClickableElement(interactionSource, true, null, null, onClick, null, null, null));
    }

    public static Modifier f(Modifier modifier, InteractionSource interactionSource) {
        return modifier.then(new HoverableElement(interactionSource));
    }
}
