package storage

import disk.CacheEntry
import disk.DiskCache
import java.io.IOException

/**
 * Writes one entry of [cache]: the value goes to the entry's dirty file, and [complete] publishes
 * it or throws it away.
 */
class Editor(@JvmField val cache: DiskCache, @JvmField val entry: CacheEntry) {
    /**
     * On success the dirty file replaces the committed one and the entry becomes readable;
     * otherwise, or with nothing written, the dirty file is deleted.
     */
    fun complete(success: Boolean) {
        // Locks the cache so no one sees the entry between the delete and the rename.
        synchronized(cache) {
            val dirty = entry.dirtyFile
            if (success && dirty.exists()) {
                // Deleted first, because renameTo may fail when the target file exists.
                entry.cleanFile.delete()
                if (!dirty.renameTo(entry.cleanFile)) {
                    throw IOException("Cannot commit " + entry.key)
                }
                cache.entries[entry.key] = entry
            } else {
                dirty.delete()
            }
        }
    }
}
