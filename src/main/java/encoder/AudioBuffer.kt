package encoder

/** A buffer an audio source reads into. */
class AudioBuffer
