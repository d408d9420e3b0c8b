package O1

/** One edit an input method asks for, applied to the editing buffer. */
interface EditCommand {
    /**
     * Changes the buffer in place; nothing is returned.
     */
    fun a(buffer: L3.EditingBuffer)
}
