package androidx.compose.foundation;

import functions.Callback;
import semantics.Role;

/**
 * The composition-time factory of a clickable with an indication but no interaction source: it
 * keeps the arguments to build both with a source of their own.
 */
public final class IndicationClickableFactory {
    public final Indication indication;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Callback onClick;

    /**
     * Only stores the arguments. The interaction source is made later, when the clickable and
     * indication are built.
     */
    public IndicationClickableFactory(Indication indication, boolean enabled, String onClickLabel, Role role, Callback onClick) {
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }
}
