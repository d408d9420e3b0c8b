package media

/**
 * The format of a track, by its sample MIME type; video sizes are -1 when not known, and
 * [drmInitData] is set for protected content.
 */
class TrackFormat @JvmOverloads constructor(
    @JvmField val sampleMimeType: String?,
    @JvmField val width: Int = -1,
    @JvmField val height: Int = -1,
    @JvmField val drmInitData: DrmInitData? = null,
) {
    /** Width times height, or -1 when either is unknown. */
    fun pixelCount(): Int = if (width == -1 || height == -1) -1 else width * height
}
