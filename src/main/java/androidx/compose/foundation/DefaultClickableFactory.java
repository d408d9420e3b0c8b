package androidx.compose.foundation;

import functions.Callback;
import semantics.Role;

/**
 * The composition-time factory of a clickable with neither source nor indication given: it keeps
 * the arguments to build one with the provided indication.
 */
public final class DefaultClickableFactory {
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Callback onClick;

    /**
     * Only stores the arguments; nothing is built until the indication is known.
     */
    public DefaultClickableFactory(boolean enabled, String onClickLabel, Role role, Callback onClick) {
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }
}
