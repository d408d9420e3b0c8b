package editing;

import text.TextRange;

/**
 * A text field's value: its text and selection.
 */
public class EditState {
    /**
     * Final, so a changed selection needs a new EditState.
     */
    public final TextRange range;

    public EditState(TextRange range) {
        this.range = range;
    }
}
