/*
 * Links two modifiers as one chain node; equality and hash follow both parts, so chains of equal
 * elements in the same order compare equal.
 */
package uimodifier;

import java.util.Objects;

/**
 * Two modifiers applied one after the other: {@code outer} first, then {@code inner}.
 */
public final class CombinedModifier implements Modifier {
    public final Modifier outer;
    public final Modifier inner;

    public CombinedModifier(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean equals(Object other) {
        // Order matters: (a, b) and (b, a) are unequal unless a equals b.
        return other instanceof CombinedModifier
                && outer.equals(((CombinedModifier) other).outer)
                && inner.equals(((CombinedModifier) other).inner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(outer, inner);
    }
}
