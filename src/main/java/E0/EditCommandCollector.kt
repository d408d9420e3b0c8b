package E0

/**
 * Receives a text field's edit commands, keeping them in arrival order until they are applied.
 */
class EditCommandCollector {
    @JvmField
    val commands = ArrayList<O1.EditCommand>()

    /**
     * Commands are only appended, so arrival order is kept for applying them.
     */
    fun a(command: O1.EditCommand) {
        commands.add(command)
    }
}
