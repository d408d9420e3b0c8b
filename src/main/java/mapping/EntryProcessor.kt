package mapping

import session.SessionEntry

/** Applies map entries to session entries. */
class EntryProcessor {
    /** Sets the entry's key to its value on [target]. */
    fun process(target: SessionEntry, entry: Map.Entry<*, *>) {
        // A key already present has its value replaced.
        target.attributes[entry.key] = entry.value
    }
}
