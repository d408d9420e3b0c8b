package indications;

import androidx.compose.foundation.Indication;

/**
 * The indication used when no other is provided.
 */
public final class DefaultIndication implements Indication {
    public static final DefaultIndication INSTANCE = new DefaultIndication();

    /**
     * The constructor is private, so INSTANCE is the only instance and identity comparison holds.
     */
    private DefaultIndication() {
    }
}
