package util

/** One listener of a listener set, with the event flags gathered during the current iteration. */
class ListenerHolder(@JvmField val listener: Any?) {
    /** Set when the listener is removed; a released holder gets no more events. */
    @JvmField
    var released = false

    @JvmField
    var iterationPending = false

    /**
     * Insertion-ordered: flags keep the order they arrived in, and duplicates collapse.
     */
    @JvmField
    val flagsBuilder = LinkedHashSet<Int>()
}
