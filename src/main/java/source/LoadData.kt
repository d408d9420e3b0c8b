package source

import media.TrackFormat

/** What a media load brought: its data type and the format of the track, if one; l3.v_2 is one. */
open class LoadData(@JvmField val dataType: Int, @JvmField val trackFormat: TrackFormat?)
