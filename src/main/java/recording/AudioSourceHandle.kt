package recording

/** An audio source's handle on its [stream]. */
class AudioSourceHandle(@JvmField val stream: AudioStream)
