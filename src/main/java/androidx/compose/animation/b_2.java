/*
 * Attaches a size-animation element to a modifier chain, taking the animation spec from the caller
 * or, when the defaults mask asks for it, from a built-in spring.
 */
package androidx.compose.animation;

import animspec.AnimationSpec;
import animspec.AnimationSpecs;
import animspec.FiniteAnimationSpec;
import animspec.ThresholdTable;

import java.util.Map;

import modifierutil.ModifierHelpers;

import packing.IntPairs;

import uimodifier.Modifier;

import units.PackedSize;

public abstract class b_2 {
    public static final long a = IntPairs.pack(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static Modifier a(Modifier modifier, FiniteAnimationSpec animationSpec, int defaultsMask) {
        AnimationSpec spec = animationSpec;
        // Bit 0 of defaultsMask discards the passed animationSpec and builds a spring whose size
        // threshold is the packed pair (1, 1).
        if ((defaultsMask & 1) != 0) {
            Map thresholds = ThresholdTable.THRESHOLDS;
            long unitSize = IntPairs.pack(1, 1);
            spec = AnimationSpecs.spring(0.0F, 400.0F, new PackedSize(unitSize), 1);
        }
        return ModifierHelpers.wrap(modifier).then(new SizeAnimationModifierElement(spec, null));
    }
}
