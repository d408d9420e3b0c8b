package media

/** The format of a track, by its sample MIME type. */
class TrackFormat(@JvmField val sampleMimeType: String?)
