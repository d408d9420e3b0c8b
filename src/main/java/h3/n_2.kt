package h3

import l3.z_2

/** Listener of the DRM session events of a media source, per window index and period id. */
interface n_2 {
    fun t(windowIndex: Int, mediaPeriodId: z_2?, state: Int)

    fun I(windowIndex: Int, mediaPeriodId: z_2?)

    fun h(windowIndex: Int, mediaPeriodId: z_2?)

    fun r(windowIndex: Int, mediaPeriodId: z_2?)

    fun D(windowIndex: Int, mediaPeriodId: z_2?)

    fun c(windowIndex: Int, mediaPeriodId: z_2?, error: Exception?)
}
