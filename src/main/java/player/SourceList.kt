package player

/** The player's media source list, whose events go to [analytics] (a PlaybackAnalytics); H.MediaSourceList is one. */
open class SourceList(@JvmField val analytics: Any?)
