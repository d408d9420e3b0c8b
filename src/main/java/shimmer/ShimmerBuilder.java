package shimmer;

import app.events.tasks.PlainCommands;

/**
 * Builds a ShimmerConfig (the player commands' type 7 role).
 */
public class ShimmerBuilder extends PlainCommands {
    public ShimmerBuilder() {
        // Fixed at 7, the role the class comment gives shimmer configs.
        super(7);
    }
}
