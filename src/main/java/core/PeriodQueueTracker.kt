package core

import collect.FixedList
import media.PlayerApi
import media.TimelinePeriod
import source.PeriodId

/**
 * Tracks the queue of media periods: the one playing, the one being read and the player's current
 * one, and which of them the current timeline still holds.
 */
class PeriodQueueTracker {
    @JvmField
    var periodQueue: Any? = FixedList.copyOf(emptyList<Any?>())

    @JvmField
    var playingPeriod: PeriodId? = null

    @JvmField
    var readingPeriod: PeriodId? = null

    @JvmField
    var currentPeriod: PeriodId? = null

    @JvmField
    val period = TimelinePeriod()

    /** The tracked periods that the last timeline holds. */
    @JvmField
    val periodsInTimeline = LinkedHashSet<PeriodId>()

    fun updateTimelines(periodUids: List<Any?>) {
        // Rebuilt each time, dropping periods of earlier timelines.
        periodsInTimeline.clear()
        val tracked = ArrayList<PeriodId?>()
        // Queue entries first, then playing, reading and current; the linked set drops duplicates
        // and keeps first order.
        for(item in periodQueue as FixedList) tracked.add(item as PeriodId?)
        tracked.add(playingPeriod)
        tracked.add(readingPeriod)
        tracked.add(currentPeriod)
        // A period counts only when its uid is in the new timeline; nulls are skipped.
        for(id in tracked) if(id != null && periodUids.contains(id.uid)) periodsInTimeline.add(id)
    }

    companion object {
        /**
         * The queued period that the player is now in (the first with its uid), else the playing
         * period if it has that uid, else null; [period] is left holding the player's period uid.
         */
        @JvmStatic
        fun findCurrentPeriod(player: PlayerApi, queue: FixedList, playingPeriod: PeriodId?, period: TimelinePeriod): PeriodId? {
            val uid = player.currentPeriodUid()
            // Set before the null check, so period holds null when the player has none.
            period.uid = uid
            if(uid == null) return null
            // The first match wins when several queued periods share the uid.
            for(item in queue) if((item as PeriodId).uid == uid) return item
            // Falls back to the playing period, which may be outside the queue.
            return if(playingPeriod?.uid == uid) playingPeriod else null
        }
    }
}
