package tasks

/**
 * A task chosen by [kind]. Kind 4 is the ready callback of a surface sync group, which has
 * nothing to do: the group itself waits for the surface.
 */
class IndexedTask(kind: Int) : Runnable {
    /**
     * Does nothing, because the sync group already waits for the surface.
     */
    override fun run() {
    }
}
