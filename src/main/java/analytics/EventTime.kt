package analytics

import media.Timeline
import source.PeriodId

/**
 * When and where an analytics event happened: window index -1 when it is not known, and the
 * [timeline] the player had then, if known.
 */
class EventTime @JvmOverloads constructor(
    @JvmField val realtimeMs: Long,
    @JvmField val windowIndex: Int,
    @JvmField val periodId: PeriodId?,
    @JvmField val timeline: Timeline? = null,
) {
    /** The media period the event belongs to, by the name the metrics listener reads. */
    val mediaPeriodId: PeriodId?
        get() = periodId
}
