package exo

import analytics.PlaybackAnalytics
import media.PlayerApi

/** The player: its analytics and the period uids of its current timeline, in order. */
interface PlayerCore : PlayerApi {
    val analytics: PlaybackAnalytics

    /**
     * Period uids in timeline order; entries may be null.
     */
    fun currentTimeline(): List<Any?>
}
