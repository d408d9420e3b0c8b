package encoder

import java.nio.ByteBuffer

/** A buffer an audio source reads into. */
class AudioBuffer(@JvmField val data: ByteBuffer)
