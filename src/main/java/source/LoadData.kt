package source

import media.TrackFormat

/**
 * What a media load brought: its data type and the format of the track, if one, with the track's
 * type (-1 when unknown) and why it was selected; l3.TrackLoadData is one.
 */
open class LoadData @JvmOverloads constructor(
    @JvmField val dataType: Int,
    @JvmField val trackFormat: TrackFormat?,
    @JvmField val trackType: Int = -1,
    @JvmField val trackSelectionReason: Int = 0,
)
