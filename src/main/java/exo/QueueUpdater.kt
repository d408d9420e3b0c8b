package exo

import analytics.PlaybackAnalytics

/** Hands media period queue updates to the [analytics]. */
class QueueUpdater(@JvmField val analytics: PlaybackAnalytics)
