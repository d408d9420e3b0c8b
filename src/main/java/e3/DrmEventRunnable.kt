/*
 * Forwards one DRM event, chosen by kind, with the window index and period id from windowPair, to
 * the listener reached through the owner's media source list.
 */
package e3

import android.util.Pair
import h3.DrmSessionEventListener
import l3.SourcePeriodId

/** Hands a posted DRM event to the playlist's listener: kind 0 [DrmSessionEventListener.I], 1 [DrmSessionEventListener.h], 2 [DrmSessionEventListener.r], 3 [DrmSessionEventListener.D]. */
class DrmEventRunnable(private val owner: io.sentry.i1_2, private val windowPair: Pair<Int, SourcePeriodId?>, private val kind: Int) : Runnable {
    override fun run() {
        // Both casts throw ClassCastException if the owner's field or its analytics has another
        // type.
        val listener = (owner.Y as H.MediaSourceList).analytics as DrmSessionEventListener
        // Any kind other than 0, 1 or 2 falls to the last branch, so 3 and out-of-range values act
        // alike.
        when (kind) {
            0 -> listener.I(windowPair.first, windowPair.second)
            1 -> listener.h(windowPair.first, windowPair.second)
            2 -> listener.r(windowPair.first, windowPair.second)
            else -> listener.D(windowPair.first, windowPair.second)
        }
    }
}
