// Stand-in for androidx.compose.animation.SizeAnimationModifierElement: animates an element's size changes.
package androidx.compose.animation;

import animspec.AnimationSpec;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import uimodifier.Modifier;
import units.PackedSize;

/**
 * Unlike the Compose element, which creates and updates a node, this stub only holds its arguments
 * and compares them.
 */
public final class SizeAnimationModifierElement implements Modifier {
    public final AnimationSpec animationSpec;
    /** Told the start and end size when an animation finishes; may be null. */
    public final Function2<PackedSize, PackedSize, Unit> finishedListener;

    public SizeAnimationModifierElement(AnimationSpec animationSpec,
            Function2<PackedSize, PackedSize, Unit> finishedListener) {
        this.animationSpec = animationSpec;
        this.finishedListener = finishedListener;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SizeAnimationModifierElement
                && Objects.equals(animationSpec, ((SizeAnimationModifierElement) other).animationSpec)
                && Objects.equals(finishedListener, ((SizeAnimationModifierElement) other).finishedListener);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationSpec, finishedListener);
    }
}
