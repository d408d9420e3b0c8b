package media

/** The track groups of the current period, with which tracks are selected. */
class Tracks(@JvmField val groups: List<TrackGroupInfo>) {
    /** Whether some group holds tracks of the type (1 audio, 2 video, 3 text). */
    fun containsType(trackType: Int): Boolean = groups.any { it.type == trackType }
}
