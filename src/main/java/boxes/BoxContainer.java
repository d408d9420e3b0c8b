package boxes;

import java.util.ArrayList;

import app.events.tasks.PlainCommands;

/**
 * A list of MP4 boxes written one after another (the player commands' type 3 role).
 */
public class BoxContainer extends PlainCommands {
    public BoxContainer() {
        // Type 3 with an empty list; boxes are added afterwards.
        super(3, new ArrayList<Mp4Box>());
    }
}
