/*
 * Turns load and DRM callbacks into analytics events. Each callback builds an EventTime from the
 * current elapsed realtime, its window index and its period id, and hands it to sendEvent with an
 * event id from the companion constants and a payload chosen per callback. sendEvent records that
 * time as the latest for the id in eventTimes, then delivers the event to the listener holders
 * through a SwitchRunnable. The single-letter overrides either send directly or forward to the
 * named handlers, so each event id has one payload shape.
 */
package analytics

import android.os.SystemClock
import android.util.SparseArray
import app.dispatch.SwitchRunnable
import core.PeriodQueueTracker
import drm.DrmListener
import java.io.IOException
import l3.LoadEventInfo
import l3.TrackLoadData
import l3.SourcePeriodId
import media.PlayerApi
import source.LoadData
import source.PeriodId
import util.ListenerEvent
import util.ListenerHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Collects the player's events, stamps each with an [EventTime] and sends it to its listeners,
 * whose holders also gather the ids of the events sent to them. A playlist's load ([l3.MediaSourceEventListener]) and
 * DRM ([h3.DrmSessionEventListener]) events come here too: a load event carries its [LoadEventInfo], a load error its exception.
 */
class PlaybackAnalytics(@JvmField val player: PlayerApi) : DrmListener, l3.MediaSourceEventListener, h3.DrmSessionEventListener {
    /**
     * Supplies the reading period for readingEventTime, its only reader in this class.
     */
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

    /** Calls the listeners as the player's listener set does (SwitchRunnable type 2): released holders are skipped. */
    fun sendEvent(eventTime: EventTime, eventId: Int, payload: Any?) {
        // Stored before delivery, so a listener reading eventTimes during its call already sees
        // this event's time; a later send of the same id overwrites it.
        eventTimes.put(eventId, eventTime)
        // Listeners held here must be AnalyticsListeners, since each one is cast before onEvent is
        // called.
        SwitchRunnable(listeners, eventId, ListenerEvent { (it as AnalyticsListener).onEvent(eventTime, eventId, payload) }, 2).run()
    }

    /**
     * The DRM session's state is sent as the payload, boxed as an Int.
     */
    override fun onSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        sendEvent(periodEventTime(windowIndex, periodId), EVENT_DRM_SESSION_ACQUIRED, state)
    }

    override fun onManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception) {
        sendEvent(periodEventTime(windowIndex, periodId), EVENT_DRM_SESSION_MANAGER_ERROR, error)
    }

    /**
     * Not an override: H forwards here, so the downstream-format event carries the whole LoadData
     * as its payload.
     */
    fun onLoadData(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        sendEvent(periodEventTime(windowIndex, periodId), EVENT_DOWNSTREAM_FORMAT_CHANGED, loadData)
    }

    /**
     * G, j and m differ only in the event id: each sends the LoadEventInfo and drops
     * mediaLoadData. For example, G for window 2 sends id 1000 with a time whose windowIndex is 2.
     */
    override fun G(windowIndex: Int, mediaPeriodId: SourcePeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: TrackLoadData?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_LOAD_STARTED, loadEventInfo)
    }

    override fun j(windowIndex: Int, mediaPeriodId: SourcePeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: TrackLoadData?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_LOAD_COMPLETED, loadEventInfo)
    }

    override fun m(windowIndex: Int, mediaPeriodId: SourcePeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: TrackLoadData?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_LOAD_CANCELED, loadEventInfo)
    }

    /**
     * The payload is only the IOException; the load info and wasCanceled are not passed on.
     */
    override fun p(
        windowIndex: Int,
        mediaPeriodId: SourcePeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: TrackLoadData?,
        iOException: IOException?,
        wasCanceled: Boolean
    ) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_LOAD_ERROR, iOException)
    }

    /**
     * The !! throws NullPointerException on a null mediaLoadData, before any event is sent.
     */
    override fun H(windowIndex: Int, mediaPeriodId: SourcePeriodId?, mediaLoadData: TrackLoadData?) =
        onLoadData(windowIndex, mediaPeriodId, mediaLoadData!!)

    override fun t(windowIndex: Int, mediaPeriodId: SourcePeriodId?, state: Int) =
        onSessionAcquired(windowIndex, mediaPeriodId, state)

    /**
     * A null error throws at the !!, so no manager-error event is sent for it.
     */
    override fun c(windowIndex: Int, mediaPeriodId: SourcePeriodId?, error: Exception?) =
        onManagerError(windowIndex, mediaPeriodId, error!!)

    /**
     * I, h, r and D send no payload, so listeners tell these events apart by event id alone.
     */
    override fun I(windowIndex: Int, mediaPeriodId: SourcePeriodId?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_DRM_KEYS_LOADED, null)
    }

    override fun h(windowIndex: Int, mediaPeriodId: SourcePeriodId?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_DRM_KEYS_RESTORED, null)
    }

    override fun r(windowIndex: Int, mediaPeriodId: SourcePeriodId?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_DRM_KEYS_REMOVED, null)
    }

    override fun D(windowIndex: Int, mediaPeriodId: SourcePeriodId?) {
        sendEvent(periodEventTime(windowIndex, mediaPeriodId), EVENT_DRM_SESSION_RELEASED, null)
    }

    /**
     * The window index comes from the caller, unlike the -1 of readingEventTime, and no timeline
     * is passed, so EventTime.timeline stays null.
     */
    private fun periodEventTime(windowIndex: Int, periodId: PeriodId?) =
        EventTime(SystemClock.elapsedRealtime(), windowIndex, periodId)

    /**
     * Load ids run 1000 to 1004 and DRM ids 1022 to 1027; they key eventTimes, so each must stay
     * distinct.
     */
    companion object {
        const val EVENT_LOAD_STARTED = 1000
        const val EVENT_LOAD_COMPLETED = 1001
        const val EVENT_LOAD_CANCELED = 1002
        const val EVENT_LOAD_ERROR = 1003
        const val EVENT_DOWNSTREAM_FORMAT_CHANGED = 1004
        const val EVENT_DRM_SESSION_ACQUIRED = 1022
        const val EVENT_DRM_KEYS_LOADED = 1023
        const val EVENT_DRM_SESSION_MANAGER_ERROR = 1024
        const val EVENT_DRM_KEYS_RESTORED = 1025
        const val EVENT_DRM_KEYS_REMOVED = 1026
        const val EVENT_DRM_SESSION_RELEASED = 1027
    }
}
