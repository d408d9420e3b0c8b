package synchronization

/** Work run while holding the store's guard. */
fun interface CriticalSection {
    /**
     * Runs while the guard is held, so it must not block for long.
     */
    fun execute(): Any?
}
