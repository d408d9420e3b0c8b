package analytics

import android.os.SystemClock
import android.util.SparseArray
import core.PeriodQueueTracker
import drm.DrmListener
import media.PlayerApi
import source.LoadData
import source.PeriodId
import util.ListenerHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Collects the player's events, stamps each with an [EventTime] and sends it to its listeners,
 * whose holders also gather the ids of the events sent to them.
 */
class PlaybackAnalytics(@JvmField val player: PlayerApi) : DrmListener {
    @JvmField
    val queueTracker = PeriodQueueTracker()

    /** Holders of [AnalyticsListener]s. */
    @JvmField
    val listeners = CopyOnWriteArraySet<ListenerHolder>()

    /** The time of the last sending of each event id. */
    @JvmField
    val eventTimes = SparseArray<EventTime>()

    /** Time of an event of the period being read; its window is not tracked. */
    fun readingEventTime(): EventTime = EventTime(SystemClock.elapsedRealtime(), -1, queueTracker.readingPeriod)

    fun sendEvent(eventTime: EventTime, eventId: Int, payload: Any?) {
        eventTimes.put(eventId, eventTime)
        for(holder in listeners) if(!holder.released) {
            holder.flagsBuilder.add(eventId)
            holder.iterationPending = true
            (holder.listener as AnalyticsListener).onEvent(eventTime, eventId, payload)
        }
    }

    override fun onSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        sendEvent(periodEventTime(windowIndex, periodId), EVENT_DRM_SESSION_ACQUIRED, state)
    }

    override fun onManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception) {
        sendEvent(periodEventTime(windowIndex, periodId), EVENT_DRM_SESSION_MANAGER_ERROR, error)
    }

    fun onLoadData(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        sendEvent(periodEventTime(windowIndex, periodId), EVENT_DOWNSTREAM_FORMAT_CHANGED, loadData)
    }

    private fun periodEventTime(windowIndex: Int, periodId: PeriodId?) =
        EventTime(SystemClock.elapsedRealtime(), windowIndex, periodId)

    companion object {
        const val EVENT_DOWNSTREAM_FORMAT_CHANGED = 1004
        const val EVENT_DRM_SESSION_ACQUIRED = 1022
        const val EVENT_DRM_SESSION_MANAGER_ERROR = 1024
    }
}
