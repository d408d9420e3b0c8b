package composeops;

import androidx.compose.foundation.Indication;
import interactions.InteractionSource;

/**
 * The composition-time factory of the given kind, keeping what it will build with.
 */
public final class ComposedFactory {
    public final Indication indication;
    /**
     * Says which factory this is; the other fields hold its inputs.
     */
    public final int kind;
    public final InteractionSource interactionSource;

    public ComposedFactory(Indication indication, int kind, InteractionSource interactionSource) {
        this.indication = indication;
        this.kind = kind;
        this.interactionSource = interactionSource;
    }
}
