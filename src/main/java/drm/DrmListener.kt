package drm

import source.PeriodId

/** Receives DRM session events of a period. */
interface DrmListener {
    /**
     * periodId may be null.
     */
    fun onSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int)

    fun onManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception)
}
