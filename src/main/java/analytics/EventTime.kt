package analytics

import source.PeriodId

/** When and where an analytics event happened; window index -1 when it is not known. */
class EventTime(@JvmField val realtimeMs: Long, @JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
