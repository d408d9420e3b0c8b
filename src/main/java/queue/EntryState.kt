package queue

/** The state of an entry's handle; [active] while its work may still run. */
class EntryState(@JvmField val active: Boolean) {
    /**
     * A Java-style accessor; the value is fixed at construction.
     */
    fun isActive(): Boolean = active
}
