package O0

/**
 * A composition; [z] records a state it read, so a change to that state recomposes it.
 */
class Composition {
    @JvmField
    val reads = LinkedHashSet<Any?>()

    fun z(value: Any?) {
        synchronized(reads) {
            reads.add(value)
        }
    }
}
