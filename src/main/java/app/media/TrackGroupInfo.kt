package app.media

/** A group of tracks with the same content that a selection picks from. */
open class TrackGroupInfo
