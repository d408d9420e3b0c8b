package session

/** An entry of a session, with the attributes set on it. */
class SessionEntry {
    /**
     * Insertion order is kept, so iterating gives the attributes in the order set.
     */
    @JvmField
    val attributes = LinkedHashMap<Any?, Any?>()
}
