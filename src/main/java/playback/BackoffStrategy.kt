package playback

/**
 * The retry backoff of adapter type 17, starting at [initialDelayMs].
 */
class BackoffStrategy(@JvmField val initialDelayMs: Int)
