package audio

/**
 * An audio renderer; its listeners are reached through [eventDispatcher].
 */
class AudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher)
