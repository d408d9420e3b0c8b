package l3

/** What a load carried: its data type (media, manifest...) and track type. */
class TrackLoadData(dataType: Int, trackType: Int) : source.LoadData(dataType, null, trackType)
