package X2

/** A media format: its [id] and the MIME type of its samples. */
class StreamFormat(@JvmField val id: String?, @JvmField val sampleMimeType: String?)
