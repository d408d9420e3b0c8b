/*
 * Declares the callbacks a media source's load events go to, each keyed by window index and an
 * optional period id, with LoadEventInfo and TrackLoadData describing the load.
 */
package l3

import java.io.IOException

/** Listener of the load events of a media source, per window index and period id. */
interface MediaSourceEventListener {
    fun G(windowIndex: Int, mediaPeriodId: SourcePeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: TrackLoadData?)

    fun j(windowIndex: Int, mediaPeriodId: SourcePeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: TrackLoadData?)

    fun m(windowIndex: Int, mediaPeriodId: SourcePeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: TrackLoadData?)

    /**
     * Besides the load's details, this gets the IOException that ended it and whether it was
     * canceled.
     */
    fun p(
        windowIndex: Int,
        mediaPeriodId: SourcePeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: TrackLoadData?,
        iOException: IOException?,
        wasCanceled: Boolean
    )

    fun H(windowIndex: Int, mediaPeriodId: SourcePeriodId?, mediaLoadData: TrackLoadData?)
}
