package formats

/**
 * A track's format, as far as choosing a decoder needs it.
 */
class MediaFormat(@JvmField val sampleMimeType: String?)
