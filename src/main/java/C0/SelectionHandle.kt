package C0

/**
 * The handles of a text selection.
 */
enum class SelectionHandle {
    /**
     * With only one constant, every handle value is the cursor.
     */
    Cursor
}
