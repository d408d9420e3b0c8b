package app.media

/** A media format; [drmData] is set when the content is DRM protected. */
class MediaFormat(@JvmField val drmData: ByteArray?)
