// Stand-in for androidx.compose.foundation.BackgroundElement: a colour or brush background drawn in a shape.
package androidx.compose.foundation;

import graphics.Brush;
import graphics.Shape;
import java.util.Objects;
import uimodifier.Modifier;

public final class BackgroundElement implements Modifier {
    public final long color;
    public final Brush brush;
    public final float alpha;
    public final Shape shape;
    /** Which inspector description the element gives (1 brush, 2 colour); not part of equality. */
    public final int inspectorKind;

    public BackgroundElement(long color, Brush brush, float alpha, Shape shape, int inspectorKind) {
        this.color = color;
        this.brush = brush;
        this.alpha = alpha;
        this.shape = shape;
        this.inspectorKind = inspectorKind;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BackgroundElement)) {
            return false;
        }
        BackgroundElement that = (BackgroundElement) other;
        return color == that.color && Objects.equals(brush, that.brush) && alpha == that.alpha
                && Objects.equals(shape, that.shape);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, brush, alpha, shape);
    }
}
