package O0

/**
 * A composition; [recordRead] records a state it read, so a change to that state recomposes it.
 */
class Composition {
    @JvmField
    val reads = LinkedHashSet<Any?>()

    fun recordRead(value: Any?) {
        // LinkedHashSet keeps first-read order and records a repeated read once.
        synchronized(reads) {
            reads.add(value)
        }
    }
}
