/*
 * Checks the packed invalid-size constant, the pair packing it is built from, and the modifier
 * chain the test expects from b_2.a for animated content size, both with the default spec and with
 * a caller's spec.
 */
package androidx.compose.animation;

import static org.junit.Assert.assertEquals;

import animspec.AnimationSpecs;
import animspec.FiniteAnimationSpec;
import androidx.compose.foundation.HoverableElement;
import modifierutil.ModifierHelpers;
import org.junit.Test;
import uimodifier.CombinedModifier;
import uimodifier.Modifier;
import units.PackedSize;

public class b_2Test {
    private final Modifier base = new HoverableElement(null);

    @Test
    public void invalidSizePacksMinValueInBothHalves() {
        // Each 32-bit half of the expected value is 0x80000000, the bit pattern of
        // Integer.MIN_VALUE.
        assertEquals(0x8000000080000000L, b_2.a);
        // The first argument lands in the high 32 bits, so -1 fills them with ones and 1 sits in
        // the low half; the next line swaps the two.
        assertEquals(0xFFFFFFFF00000001L, packing.IntPairs.pack(-1, 1));
        assertEquals(0x00000001FFFFFFFFL, packing.IntPairs.pack(1, -1));
    }

    @Test
    public void contentSizeClipsThenAnimatesWithTheDefaultSpring() {
        // Expected chain: base, then clip-to-bounds, then the size element whose spring is built
        // from 1.0f, 400.0f and a PackedSize holding 1 in each half.
        Modifier expected = new CombinedModifier(new CombinedModifier(base, ModifierHelpers.CLIP_TO_BOUNDS),
                new SizeAnimationModifierElement(
                        AnimationSpecs.spring(1.0f, 400.0f, new PackedSize(0x100000001L), 0), null));
        assertEquals(expected, b_2.a(base, null, 1));
    }

    @Test
    public void contentSizeKeepsAGivenSpec() {
        FiniteAnimationSpec spec = new FiniteAnimationSpec() { };
        // With a given spec only the outermost pair's inner element is compared, and it must wrap
        // that same spec object.
        assertEquals(new SizeAnimationModifierElement(spec, null), ((CombinedModifier) b_2.a(base, spec, 0)).inner);
    }
}
