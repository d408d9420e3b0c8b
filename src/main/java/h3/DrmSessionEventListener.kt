package h3

import l3.SourcePeriodId

/** Listener of the DRM session events of a media source, per window index and period id. */
interface DrmSessionEventListener {
    /**
     * Every event names a window index, and the period id may be null.
     */
    fun t(windowIndex: Int, mediaPeriodId: SourcePeriodId?, state: Int)

    fun I(windowIndex: Int, mediaPeriodId: SourcePeriodId?)

    fun h(windowIndex: Int, mediaPeriodId: SourcePeriodId?)

    fun r(windowIndex: Int, mediaPeriodId: SourcePeriodId?)

    fun D(windowIndex: Int, mediaPeriodId: SourcePeriodId?)

    /**
     * error may be null.
     */
    fun c(windowIndex: Int, mediaPeriodId: SourcePeriodId?, error: Exception?)
}
