package disk

/**
 * What a commit hands back: the snapshot read right after it.
 */
class SnapshotHandle(@JvmField val snapshot: CacheSnapshot)
