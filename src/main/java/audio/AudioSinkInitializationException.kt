package audio

/** The audio track could not be created. */
class AudioSinkInitializationException(@JvmField val errorCode: Int) : Exception("AudioTrack init failed $errorCode")
