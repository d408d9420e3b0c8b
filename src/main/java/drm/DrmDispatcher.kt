package drm

import source.PeriodId

/** Dispatches DRM events of the period [periodId] in window [windowIndex]. */
class DrmDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
