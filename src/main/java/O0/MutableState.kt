package O0

/**
 * A state whose value can also be written.
 */
interface MutableState : State {
    /**
     * Narrows State's read-only value to a writable one.
     */
    override var value: Any?
}
