package media

/** A track group of type [type] and which of its tracks are selected. */
class TrackGroupInfo(@JvmField val trackGroup: TrackGroup, @JvmField val type: Int, @JvmField val trackSelected: BooleanArray) {
    /**
     * Equals the group's track count, read once at construction.
     */
    @JvmField
    val length = trackGroup.length
}
