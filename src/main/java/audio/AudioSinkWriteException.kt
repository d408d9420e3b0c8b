package audio

/** Writing to the audio track failed. */
class AudioSinkWriteException(@JvmField val errorCode: Int) : Exception("AudioTrack write failed: $errorCode")
