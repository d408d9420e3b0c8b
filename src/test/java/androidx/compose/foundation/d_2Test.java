/*
 * Checks that d_2.a appends a FocusableElement for the source when the flag is true, and returns
 * the very same base instance when it is false.
 */
package androidx.compose.foundation;

import static org.junit.Assert.*;

import interactions.InteractionSource;
import org.junit.Test;
import uimodifier.CombinedModifier;
import uimodifier.Modifier;

public class d_2Test {
    @Test
    public void focusableAddsTheElementOnlyWhenEnabled() {
        InteractionSource source = new InteractionSource() { };
        Modifier base = new HoverableElement(source);
        assertEquals(new CombinedModifier(base, new FocusableElement(source)), d_2.a(base, true, source));
        assertSame(base, d_2.a(base, false, source));
    }
}
