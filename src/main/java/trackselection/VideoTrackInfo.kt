package trackselection

import media.TrackGroup

/** A video track candidate and whether it fits the viewport. */
class VideoTrackInfo(
    @JvmField val rendererIndex: Int, @JvmField val group: TrackGroup, @JvmField val trackIndex: Int,
    @JvmField val parameters: TrackSelectionParameters, @JvmField val formatSupport: Int,
    @JvmField val adaptiveSupport: Int, @JvmField val isWithinViewport: Boolean,
)
