package indications;

import androidx.compose.foundation.Indication;

/**
 * An indication that can be drawn by a modifier node directly, so no composition is needed.
 */
public interface NodeIndication extends Indication {
}
