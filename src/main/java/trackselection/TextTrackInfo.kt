package trackselection

import media.TrackGroup

/** A text track candidate, with the language of the selected audio track. */
class TextTrackInfo(
    @JvmField val rendererIndex: Int, @JvmField val group: TrackGroup, @JvmField val trackIndex: Int,
    @JvmField val parameters: TrackSelectionParameters, @JvmField val formatSupport: Int,
    @JvmField val selectedAudioLanguage: String?,
)
