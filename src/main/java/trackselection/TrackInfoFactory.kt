package trackselection

import collect.FixedList
import media.TrackGroup

/** Makes the track candidates of one group for a renderer. */
fun interface TrackInfoFactory {
    /**
     * Makes the candidates for a single group; callers combine the groups.
     */
    fun createTrackInfos(rendererIndex: Int, group: TrackGroup, support: IntArray): FixedList
}
