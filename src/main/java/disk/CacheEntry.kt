package disk

import java.io.File

/**
 * One key of a disk cache: its committed file and the file an editor writes first.
 */
class CacheEntry(@JvmField val key: String, directory: File) {
    @JvmField
    val cleanFile = File(directory, key)

    /**
     * Written first and kept apart from cleanFile, so a half-written value is never read.
     */
    @JvmField
    val dirtyFile = File(directory, "$key.tmp")
}
