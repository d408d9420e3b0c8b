package disk

import java.io.File

/**
 * A committed value of a cache key.
 */
class CacheSnapshot(@JvmField val key: String, @JvmField val file: File)
