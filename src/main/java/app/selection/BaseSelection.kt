package app.selection

import app.collect.ListBuilder
import app.media.TrackGroupInfo

/** A selection of [tracks] from [group]: fixed on one track, or adaptive over several with type 0. */
class BaseSelection(
    @JvmField val group: TrackGroupInfo,
    @JvmField val tracks: IntArray,
    @JvmField val type: Int
) : TrackSelection {
    /** A fixed selection of one track. */
    constructor(track: Int, type: Int, group: TrackGroupInfo) : this(group, intArrayOf(track), type)

    /** An adaptive selection. */
    constructor(group: TrackGroupInfo, tracks: IntArray) : this(group, tracks, 0)

    companion object {
        /**
         * One builder per definition, in the same order: a builder holding the track indices of
         * each definition with more than one track, null for the others.
         */
        @JvmStatic
        fun createBuilders(definitions: Array<SelectionDefinition?>): List<ListBuilder?> {
            // map keeps the length and order, so builder i belongs to definition i.
            return definitions.map { definition ->
                if (definition == null || definition.tracks.size < 2) {
                    null
                } else {
                    val builder = ListBuilder()
                    // A single track leaves nothing to adapt between, so it gets null. Example:
                    // tracks [0] give null, while [0, 2] give a builder holding 0 and 2.
                    definition.tracks.forEach { builder.add(it) }
                    builder
                }
            }
        }
    }
}
