package app.selection

import app.media.TrackGroupInfo

/** The indices of the tracks in [group] a selection may choose from, and the selection type. */
class SelectionDefinition(
    @JvmField val group: TrackGroupInfo,
    @JvmField val tracks: IntArray,
    @JvmField val type: Int
)
