package player

import analytics.PlaybackAnalytics

/** The player's media source list, whose events go to [analytics]. */
class SourceList(@JvmField val analytics: PlaybackAnalytics)
