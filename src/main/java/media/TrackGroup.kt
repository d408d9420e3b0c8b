package media

/** Tracks of the same content in different formats. */
class TrackGroup(vararg formats: TrackFormat) {
    @JvmField
    val formats: Array<out TrackFormat> = formats
    /**
     * Fixed at construction as the number of formats.
     */
    @JvmField
    val length = formats.size
}
