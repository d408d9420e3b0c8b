package l3

import java.io.IOException

/** Listener of the load events of a media source, per window index and period id. */
interface D_2 {
    fun G(windowIndex: Int, mediaPeriodId: z_2?, loadEventInfo: q_2?, mediaLoadData: v_2?)

    fun j(windowIndex: Int, mediaPeriodId: z_2?, loadEventInfo: q_2?, mediaLoadData: v_2?)

    fun m(windowIndex: Int, mediaPeriodId: z_2?, loadEventInfo: q_2?, mediaLoadData: v_2?)

    fun p(
        windowIndex: Int,
        mediaPeriodId: z_2?,
        loadEventInfo: q_2?,
        mediaLoadData: v_2?,
        iOException: IOException?,
        wasCanceled: Boolean
    )

    fun H(windowIndex: Int, mediaPeriodId: z_2?, mediaLoadData: v_2?)
}
