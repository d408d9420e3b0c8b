package O1

/** Told the previous and the new state each time the edit state is reset. */
interface EditStateListener {
    /**
     * The old state comes first, so listeners can compare the two.
     */
    fun a(oldState: TextFieldValue, newState: TextFieldValue)
}
