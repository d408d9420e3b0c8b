package input;

/**
 * What a text field shows after a selection change.
 */
public enum SelectionType {
    /**
     * Declaration order sets the ordinals: Cursor is 0 and Selection is 1.
     */
    Cursor,
    Selection
}
