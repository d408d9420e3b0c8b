package disk

/**
 * Files cached by key in one directory; only committed entries can be read.
 */
class DiskCache {
    @JvmField
    val entries = HashMap<String, CacheEntry>()

    /** Returns the committed value of [key], or null when none is committed. */
    @Synchronized
    fun get(key: String): CacheSnapshot? {
        // An unknown key gives null.
        val entry = entries[key] ?: return null
        // An entry with no clean file yet reads as absent.
        return if (entry.cleanFile.exists()) CacheSnapshot(key, entry.cleanFile) else null
    }
}
